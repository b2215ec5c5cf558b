package af;

import com.newspaperdirect.pressreader.android.core.catalog.books.model.Book;

import java.util.LinkedHashMap;
import java.util.Map;

/** Handles a book's active licence; the repository holds the books by id. */
public final class BookLicenseHandler {
    public final BookRepository repository = new BookRepository();

    public static final class BookRepository {
        public final Map<String, Book> books = new LinkedHashMap<>();

        public Book getBook(String bookId) {
            return books.get(bookId);
        }
    }
}
