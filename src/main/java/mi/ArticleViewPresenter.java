/*
 * Holds one article together with its reading status and the subscriptions opened for it; refresh
 * only counts calls, and ReaderCallback calls it when a reading-status update answers.
 */
package mi;

import java.util.ArrayList;
import java.util.List;

import ce.ReadingStatus;
import fe.Article;
import vn.Observable;

/** Presents one article; refresh redraws it with its current reading status. */
public final class ArticleViewPresenter {
    public final Article article;
    public ReadingStatus readingStatus;
    public final List<Observable.Disposable> disposables = new ArrayList<>();
    /**
     * Starts at zero and rises by one on each refresh call.
     */
    public int refreshCount;

    public ArticleViewPresenter(Article article) {
        this.article = article;
    }

    public String articleId() {
        return article.articleId;
    }

    public void refresh() {
        refreshCount++;
    }
}
