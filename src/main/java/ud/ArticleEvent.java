package ud;

/** Posted on the bus when an article is acted on (e.g. shared); data is the article. */
public final class ArticleEvent {
    public final Object data;

    public ArticleEvent(Object data) {
        this.data = data;
    }
}
