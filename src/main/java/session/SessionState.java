package session;

import core.NetworkModule;

/** The session state, built from the network setup. */
public final class SessionState {
    public final NetworkModule networkModule;

    public SessionState(NetworkModule networkModule) {
        this.networkModule = networkModule;
    }
}
