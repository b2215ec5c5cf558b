package storage;

/** The app's local data store. */
public final class LocalDataStore {
}
