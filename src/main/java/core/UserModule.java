package core;

import api.ApiService;

/** The catalog API of the user's account. */
public final class UserModule {
    public final ApiService apiService;
    public final int kind;

    public UserModule(ApiService apiService, int kind) {
        this.apiService = apiService;
        this.kind = kind;
    }
}
