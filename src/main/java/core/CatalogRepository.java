/*
 * A provider that assembles a FeedRequestHandler from two fixed objects and two nested providers.
 */
package core;

import homefeed.FeedRequestHandler;
import homefeed.HomeFeedLoader;
import session.SessionState;
import dagger.internal.Provider;

/** Provides the feed request handler. */
public final class CatalogRepository implements Provider<FeedRequestHandler> {
    private final NetworkModule networkModule;
    private final SessionProvider sessionProvider;
    private final Provider<SessionState> sessionState;
    private final Provider<HomeFeedLoader> homeFeedLoader;

    public CatalogRepository(NetworkModule networkModule, SessionProvider sessionProvider,
                             Provider<SessionState> sessionState, Provider<HomeFeedLoader> homeFeedLoader) {
        this.networkModule = networkModule;
        this.sessionProvider = sessionProvider;
        this.sessionState = sessionState;
        this.homeFeedLoader = homeFeedLoader;
    }

    @Override
    public FeedRequestHandler get() {
        // Both nested providers are asked again on every call. With the lambdas from
        // HttpClientModule.create and DatabaseModule.create, this gives each handler its own new
        // SessionState and HomeFeedLoader.
        return new FeedRequestHandler(networkModule, sessionProvider, sessionState.get(), homeFeedLoader.get());
    }
}
