/*
 * Routes a bus event to the tracker according to the kind fixed at construction.
 */
package dispatch;

import app.reader.AnalyticsTracker;
import be.Listeners.PayloadListener;
import fe.Article;
import ud.ArticleEvent;

/** Bus consumer; kind 7 tracks the shared article of an ArticleEvent. */
public final class EventCallback implements PayloadListener {
    public final Object target;
    public final int kind;

    public EventCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        // Only kind 7 acts; any other kind ignores the event. For kind 7, target must be an
        // AnalyticsTracker and the event an ArticleEvent whose data is an Article, or a
        // ClassCastException follows.
        switch (kind) {
            case 7:
                ((AnalyticsTracker) target).trackArticleShared((Article) ((ArticleEvent) event).data);
        }
    }
}
