/*
 * Holds three modules and a kind value, and serves itself as its own provider.
 */
package app.search;

import core.CacheModule;
import core.UserModule;
import core.HttpClientModule;
import dagger.internal.Provider;

/** Provides the search data sources: itself, holding the modules it is built from. */
public final class DataProvider implements Provider<DataProvider> {
    public final CacheModule userRepository;
    public final UserModule catalogApi;
    public final HttpClientModule feedStore;
    public final int kind;

    public DataProvider(CacheModule userRepository, UserModule catalogApi, HttpClientModule feedStore, int kind) {
        this.userRepository = userRepository;
        this.catalogApi = catalogApi;
        this.feedStore = feedStore;
        this.kind = kind;
    }

    @Override
    public DataProvider get() {
        // get hands back this same object on every call, so each caller shares one instance and
        // its three modules.
        return this;
    }
}
