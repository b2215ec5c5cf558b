/*
 * Holds an API service and a session provider, together with a kind value, all fixed at
 * construction.
 */
package core;

import api.ApiService;

/** The user repository's cache. */
public final class CacheModule {
    public final ApiService apiService;
    public final SessionProvider sessionProvider;
    public final int kind;

    public CacheModule(ApiService apiService, SessionProvider sessionProvider, int kind) {
        this.apiService = apiService;
        this.sessionProvider = sessionProvider;
        this.kind = kind;
    }
}
