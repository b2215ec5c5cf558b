/*
 * A plain data holder naming, by id, the book a licence is for.
 */
package com.newspaperdirect.pressreader.android.core.catalog.books.model;

public final class BookActiveLicense {
    public String bookId;
}
