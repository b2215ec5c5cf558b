package core;

import homefeed.HomeFeedLoader;
import vo.a_2;

public final class DatabaseModule {
    public static a_2<HomeFeedLoader> create(NetworkModule networkModule, SessionProvider sessionProvider) {
        return () -> new HomeFeedLoader(networkModule, sessionProvider);
    }
}
