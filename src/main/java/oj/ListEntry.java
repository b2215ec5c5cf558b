package oj;

/** An entry of an article list; viewType picks its row layout. */
public interface ListEntry {
    int viewType();
}
