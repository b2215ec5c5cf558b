package core;

import api.ApiService;
import session.SessionState;
import vo.a_2;

/** The feed store's HTTP client; create gives the provider of the session state. */
public final class HttpClientModule {
    public final ApiService apiService;
    public final int kind;

    public HttpClientModule(ApiService apiService, int kind) {
        this.apiService = apiService;
        this.kind = kind;
    }

    public static a_2<SessionState> create(NetworkModule networkModule) {
        return () -> new SessionState(networkModule);
    }
}
