package androidx.activity;

import android.os.Bundle;
import android.os.Parcelable;

import com.newspaperdirect.pressreader.android.SpoorEvent;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import uc.Resource;

/**
 * The app's own small helpers, merged here: bundleOf, map sizing, Resource checks and the spoor
 * event factory.
 */
public final class k_2 {
    public static Bundle w0(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '\"');
            }
        }
        return bundle;
    }

    public static Bundle v0() {
        return new Bundle(0);
    }

    public static int F1(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map G1(Pair pair) {
        Map map = new LinkedHashMap(F1(1));
        map.put(pair.getFirst(), pair.getSecond());
        return map;
    }

    public static boolean q1(Resource resource) {
        return resource instanceof Resource.Error;
    }

    public static boolean s1(Resource resource) {
        return resource instanceof Resource.Success;
    }

    public static Object N0(Resource resource) {
        return s1(resource) ? resource.data : null;
    }

    public static SpoorEvent M0(String screen, String name, String spoorId, Map properties) {
        return new SpoorEvent(screen, name, spoorId, properties);
    }
}
