/*
 * Bundles the preference store, feed request handler and subscription that the user's article
 * preferences draw on; the constructor stores each reference as given, and the final fields never
 * point elsewhere afterwards.
 */
package userprefs;

import homefeed.FeedRequestHandler;
import prefs.PreferenceStore;
import subscriptions.Subscription;

/** The user's preferences for articles. */
public final class UserPreferences {
    public final PreferenceStore preferenceStore;
    public final FeedRequestHandler feedRequestHandler;
    public final Subscription subscription;

    public UserPreferences(PreferenceStore preferenceStore, FeedRequestHandler feedRequestHandler, Subscription subscription) {
        this.preferenceStore = preferenceStore;
        this.feedRequestHandler = feedRequestHandler;
        this.subscription = subscription;
    }
}
