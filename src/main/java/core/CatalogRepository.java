package core;

import homefeed.FeedRequestHandler;
import homefeed.HomeFeedLoader;
import session.SessionState;
import vo.a_2;

/** Provides the feed request handler. */
public final class CatalogRepository implements a_2<FeedRequestHandler> {
    private final NetworkModule networkModule;
    private final SessionProvider sessionProvider;
    private final a_2<SessionState> sessionState;
    private final a_2<HomeFeedLoader> homeFeedLoader;

    public CatalogRepository(NetworkModule networkModule, SessionProvider sessionProvider,
                             a_2<SessionState> sessionState, a_2<HomeFeedLoader> homeFeedLoader) {
        this.networkModule = networkModule;
        this.sessionProvider = sessionProvider;
        this.sessionState = sessionState;
        this.homeFeedLoader = homeFeedLoader;
    }

    @Override
    public FeedRequestHandler get() {
        return new FeedRequestHandler(networkModule, sessionProvider, sessionState.get(), homeFeedLoader.get());
    }
}
