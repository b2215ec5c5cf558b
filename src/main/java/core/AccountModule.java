/*
 * A provider that builds a new Subscription over the same local data store on every get call.
 */
package core;

import storage.LocalDataStore;
import subscriptions.Subscription;
import dagger.internal.Provider;

/** Provides the user's subscription. */
public final class AccountModule implements Provider<Subscription> {
    private final LocalDataStore localDataStore;
    public final int kind;

    public AccountModule(LocalDataStore localDataStore, int kind) {
        this.localDataStore = localDataStore;
        this.kind = kind;
    }

    @Override
    public Subscription get() {
        return new Subscription(localDataStore);
    }
}
