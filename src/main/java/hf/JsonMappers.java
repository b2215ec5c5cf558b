/*
 * One shared Gson instance hands out type adapters. adapterFor takes a plain class, and
 * adapterForType takes any Type, such as a parameterized List. Gson caches each adapter it builds.
 */
package hf;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** The app's JSON mapping: a gson adapter per type. */
public final class JsonMappers {
    public static final JsonMappers mapper = new JsonMappers();
    private final Gson gson = new Gson();

    public <T> TypeAdapter<T> adapterFor(Class<T> type) {
        return gson.getAdapter(type);
    }

    public TypeAdapter<?> adapterForType(Type type) {
        return gson.getAdapter(TypeToken.get(type));
    }
}
