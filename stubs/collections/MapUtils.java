// Stand-in for the renamed Kotlin map helper; hands on to kotlin-stdlib.
package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapUtils {
    public static Map plus(Map first, Map second) {
        return MapsKt.plus(first, second);
    }
}
