package bf;

/** Loads a book's details from the backend. */
public final class BookDetailLoader {
}
