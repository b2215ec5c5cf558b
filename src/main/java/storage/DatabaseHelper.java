/*
 * Opens the app's SQLite file app.db through an inner open helper, which creates two tables on
 * first use. openDatabase hands back the writable database, or null when it cannot be opened, so
 * each caller checks for null before use.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import zt.Logger;

/** The app's SQLite database: the catalog's newspapers and the articles saved in collections. */
public final class DatabaseHelper {
    public final OpenHelper openHelper;

    public DatabaseHelper(Context context) {
        openHelper = new OpenHelper(context);
    }

    public SQLiteDatabase openDatabase() {
        return openHelper.getDatabase();
    }

    public static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            // Database file "app.db" at schema version 1; onCreate runs only when the file does
            // not exist yet.
            super(context, "app.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite key lets one cid appear once per service_id; the featured flag and
            // order number default to 0 when not given.
            db.execSQL("CREATE TABLE newspapers (cid TEXT NOT NULL, service_id INTEGER NOT NULL, "
                    + "title_is_featured INTEGER NOT NULL DEFAULT 0, featured_order_num INTEGER NOT NULL DEFAULT 0, "
                    + "PRIMARY KEY (cid, service_id))");
            // One article may belong to many collections, but only once to each.
            db.execSQL("CREATE TABLE articles (article_id TEXT NOT NULL, collection_id TEXT NOT NULL, "
                    + "PRIMARY KEY (article_id, collection_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** The writable database, or null when it cannot be opened. */
        public SQLiteDatabase getDatabase() {
            try {
                return getWritableDatabase();
            } catch (SQLiteException e) {
                // The error is reported and null returned, so an unopenable database reaches
                // callers as null rather than as an exception.
                Logger.report(e);
                return null;
            }
        }
    }
}
