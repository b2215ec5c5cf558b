package com.newspaperdirect.pressreader.android.core.catalog;

/** A catalog filter; its slug, or else its id, names it in paths. */
public final class NewspaperFilter {
    public String slug;
    public String id;
}
