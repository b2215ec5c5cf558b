/*
 * Builds a collection's entry for the collections cache on a single JsonObject; calling a setter
 * again replaces the earlier value of that property.
 */
package sl;

import com.google.gson.JsonObject;

/** A collection as stored in the collections cache. */
public final class CollectionJson {
    public static final class CollectionJsonBuilder {
        public final JsonObject json = new JsonObject();

        public void setCid(String cid) {
            json.addProperty("cid", cid);
        }

        public void setHandle(String handle) {
            json.addProperty("handle", handle);
        }
    }
}
