/*
 * A Dagger provider that builds a new UserPreferences on every get, over one shared preference
 * store and whatever its two nested providers yield at that moment.
 */
package modules;

import homefeed.FeedRequestHandler;
import prefs.PreferenceStore;
import subscriptions.Subscription;
import userprefs.UserPreferences;
import dagger.internal.Provider;

/** Provides the user's article preferences. */
public final class ArticleModule implements Provider<UserPreferences> {
    private final PreferenceStore preferenceStore;
    private final Provider<FeedRequestHandler> feedRequestHandler;
    private final Provider<Subscription> subscription;

    public ArticleModule(PreferenceStore preferenceStore, Provider<FeedRequestHandler> feedRequestHandler, Provider<Subscription> subscription) {
        this.preferenceStore = preferenceStore;
        this.feedRequestHandler = feedRequestHandler;
        this.subscription = subscription;
    }

    @Override
    public UserPreferences get() {
        // The feed handler and subscription are resolved through their providers on each call, so
        // two get calls may receive different instances if those providers create new ones.
        return new UserPreferences(preferenceStore, feedRequestHandler.get(), subscription.get());
    }
}
