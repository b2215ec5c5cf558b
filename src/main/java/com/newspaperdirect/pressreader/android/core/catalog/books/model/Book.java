/*
 * A plain data holder for a book: its id and title.
 */
package com.newspaperdirect.pressreader.android.core.catalog.books.model;

public final class Book {
    public String id;
    public String title;
}
