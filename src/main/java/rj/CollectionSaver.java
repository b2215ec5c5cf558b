/*
 * Writes the collections JSON as UTF-8 text to the app-private file collections_cache, replacing
 * earlier contents; it reads the context through AppInstance.get(), so AppInstance.init must have
 * run first.
 */
package rj;

import android.content.Context;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import mf.AppInstance;

/** Writes the collections cache to the app's files. */
public final class CollectionSaver {
    public void save(JsonElement collections) throws IOException {
        try (OutputStream out = AppInstance.get().context.openFileOutput("collections_cache", Context.MODE_PRIVATE)) {
            out.write(collections.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
