// Stand-in for the renamed Kotlin collection size helper; hands on to kotlin-stdlib.
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static int collectionSize(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
