/*
 * A plain data holder for a purchasable product, known only by its id.
 */
package com.newspaperdirect.pressreader.android.core.catalog.books.model;

public final class BookPurchaseProduct {
    public String productId;
}
