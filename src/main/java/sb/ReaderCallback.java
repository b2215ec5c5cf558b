package sb;

import be.Listeners.PayloadListener;
import mi.ArticleViewPresenter;

/** Consumer; kind 26 refreshes the article view once the reading-status update answers. */
public final class ReaderCallback implements PayloadListener {
    public final Object target;
    public final int kind;

    public ReaderCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object answer) {
        switch (kind) {
            case 26:
                ((ArticleViewPresenter) target).refresh();
        }
    }
}
