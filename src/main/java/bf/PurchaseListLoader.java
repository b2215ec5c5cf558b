package bf;

/** Loads the products a book can be bought as. */
public final class PurchaseListLoader {
}
