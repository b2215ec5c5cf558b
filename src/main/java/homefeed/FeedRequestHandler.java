/*
 * Holds the network setup, session provider, session state and home feed loader, all fixed at
 * construction. CatalogRepository.get builds a new one on each call.
 */
package homefeed;

import core.NetworkModule;
import core.SessionProvider;
import session.SessionState;

/** Handles feed requests. */
public final class FeedRequestHandler {
    public final NetworkModule networkModule;
    public final SessionProvider sessionProvider;
    public final SessionState sessionState;
    public final HomeFeedLoader homeFeedLoader;

    public FeedRequestHandler(NetworkModule networkModule, SessionProvider sessionProvider, SessionState sessionState, HomeFeedLoader homeFeedLoader) {
        this.networkModule = networkModule;
        this.sessionProvider = sessionProvider;
        this.sessionState = sessionState;
        this.homeFeedLoader = homeFeedLoader;
    }
}
