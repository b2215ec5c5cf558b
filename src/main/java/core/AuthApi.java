package core;

import dagger.internal.MapProviderFactory;

/** The authentication API, built from the graph's provider map. */
public final class AuthApi {
    public final MapProviderFactory queryHandler;

    public AuthApi(MapProviderFactory queryHandler) {
        this.queryHandler = queryHandler;
    }
}
