package subscriptions;

import storage.LocalDataStore;

/** The user's subscription, kept in the local data store. */
public final class Subscription {
    public final LocalDataStore localDataStore;

    public Subscription(LocalDataStore localDataStore) {
        this.localDataStore = localDataStore;
    }
}
