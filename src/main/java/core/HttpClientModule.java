package core;

import api.ApiService;
import session.SessionState;
import dagger.internal.Provider;

/** The feed store's HTTP client; create gives the provider of the session state. */
public final class HttpClientModule {
    public final ApiService apiService;
    public final int kind;

    public HttpClientModule(ApiService apiService, int kind) {
        this.apiService = apiService;
        this.kind = kind;
    }

    public static Provider<SessionState> create(NetworkModule networkModule) {
        return () -> new SessionState(networkModule);
    }
}
