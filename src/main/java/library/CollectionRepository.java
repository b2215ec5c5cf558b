package library;

import storage.DatabaseHelper;

/** The articles of one collection, stored in the articles table. */
public final class CollectionRepository {
    public final DatabaseHelper database;
    public final String collectionId;

    public CollectionRepository(DatabaseHelper database, String collectionId) {
        this.database = database;
        this.collectionId = collectionId;
    }
}
