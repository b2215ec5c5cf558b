package lj;

/** Presents an issue's article list; highlightQuery marks the searched words. */
public final class IssueListPresenter {
    public String highlightQuery;
}
