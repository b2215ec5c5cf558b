/*
 * A plain holder for an articles search: the query and its untyped items.
 */
package com.newspaperdirect.pressreader.android.publications.model;

import java.util.List;

public final class ArticlesSearchResult {
    public String query;
    public List<Object> items;
}
