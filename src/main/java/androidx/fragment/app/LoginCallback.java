package androidx.fragment.app;

import app.reader.AnalyticsTracker;
import be.Listeners.PayloadListener;

/** The app's own bus consumer, merged here; kind 5 re-reads the tracker's common properties. */
public final class LoginCallback implements PayloadListener {
    public final Object target;
    public final int kind;

    public LoginCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        switch (kind) {
            case 5:
                // A login changes the active user, so auth0 is read again.
                ((AnalyticsTracker) target).initCommonProperties();
        }
    }
}
