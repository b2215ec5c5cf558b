package core;

import hn.c_2;

/** The authentication API, built from the graph's provider map. */
public final class AuthApi {
    public final c_2 queryHandler;

    public AuthApi(c_2 queryHandler) {
        this.queryHandler = queryHandler;
    }
}
