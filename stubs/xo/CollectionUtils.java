// Stand-in for the renamed Kotlin collection size helper; hands on to kotlin-stdlib.
package xo;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static int sizeOf(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
