// Stand-in for the renamed Kotlin list helpers; hands on to kotlin-stdlib.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    public static Object first(Iterable<?> iterable) {
        return CollectionsKt.first(iterable);
    }

    public static List toList(Iterable<?> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
