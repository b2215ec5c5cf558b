package homefeed;

import core.NetworkModule;
import core.SessionProvider;

/** Loads the home feed through the network and the session. */
public final class HomeFeedLoader {
    public final NetworkModule networkModule;
    public final SessionProvider sessionProvider;

    public HomeFeedLoader(NetworkModule networkModule, SessionProvider sessionProvider) {
        this.networkModule = networkModule;
        this.sessionProvider = sessionProvider;
    }
}
