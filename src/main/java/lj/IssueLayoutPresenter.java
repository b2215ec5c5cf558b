package lj;

import java.util.ArrayList;
import java.util.List;

import fe.Article;
import le.IssueItem;

/** Presents an issue's articles by section, optionally translated to mTranslationIso. */
public final class IssueLayoutPresenter {
    public boolean translationSaved;
    public String mTranslationIso;
    public boolean articlesLoaded;
    public final IssueLayout issueLayout = new IssueLayout();
    public final LayoutManager layoutManager = new LayoutManager();

    public static final class IssueLayout {
        public IssueItem myLibraryItem;
        public List<Article> displayArticles = new ArrayList<>();
    }

    public static final class LayoutManager {
        /** The first article of a section leads it; the others are listed. */
        public String layoutFor(Article article) {
            return article.layoutInfo != null && article.layoutInfo.sectionIndex == 0 ? "lead" : "list";
        }
    }
}
