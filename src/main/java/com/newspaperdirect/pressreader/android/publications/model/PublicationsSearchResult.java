/*
 * A plain holder for a publications search, whose newspapers wrap an untyped data list.
 */
package com.newspaperdirect.pressreader.android.publications.model;

import java.util.List;

public final class PublicationsSearchResult {
    public Newspapers newspapers;

    public static final class Newspapers {
        public List<Object> data;
    }
}
