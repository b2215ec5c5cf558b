package modules;

import homefeed.FeedRequestHandler;
import prefs.PreferenceStore;
import subscriptions.Subscription;
import userprefs.UserPreferences;
import vo.a_2;

/** Provides the user's article preferences. */
public final class ArticleModule implements a_2<UserPreferences> {
    private final PreferenceStore preferenceStore;
    private final a_2<FeedRequestHandler> feedRequestHandler;
    private final a_2<Subscription> subscription;

    public ArticleModule(PreferenceStore preferenceStore, a_2<FeedRequestHandler> feedRequestHandler, a_2<Subscription> subscription) {
        this.preferenceStore = preferenceStore;
        this.feedRequestHandler = feedRequestHandler;
        this.subscription = subscription;
    }

    @Override
    public UserPreferences get() {
        return new UserPreferences(preferenceStore, feedRequestHandler.get(), subscription.get());
    }
}
