/*
 * Makes a provider whose every get builds a new HomeFeedLoader over the same two captured objects.
 */
package core;

import homefeed.HomeFeedLoader;
import dagger.internal.Provider;

public final class DatabaseModule {
    public static Provider<HomeFeedLoader> create(NetworkModule networkModule, SessionProvider sessionProvider) {
        return () -> new HomeFeedLoader(networkModule, sessionProvider);
    }
}
