package com.newspaperdirect.pressreader.android.core;

/** An account on a backend: its id, the signed-in user, and the backend's address. */
public final class Service {
    public long id;
    public String userId;
    public String baseUrl;

    public String getUserId() {
        return userId;
    }
}
