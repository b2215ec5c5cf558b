/*
 * The constructor is private, so create is the only way to get an instance, and each call makes a
 * separate one.
 */
package core;

/** Makes sessions over the network setup. */
public final class SessionProvider {
    public final NetworkModule networkModule;

    private SessionProvider(NetworkModule networkModule) {
        this.networkModule = networkModule;
    }

    public static SessionProvider create(NetworkModule networkModule) {
        return new SessionProvider(networkModule);
    }
}
