package library;

/** Loads a page of library items; loaded turns true once an answer was read. */
public final class ItemsLoader {
    public boolean loaded;
}
