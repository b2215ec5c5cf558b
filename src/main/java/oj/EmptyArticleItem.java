package oj;

/** The row shown when a list has no articles. */
public final class EmptyArticleItem implements ListEntry {
    @Override
    public int viewType() {
        return 3;
    }
}
