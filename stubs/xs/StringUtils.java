// Stand-in for the renamed Kotlin listOf helper; hands on to kotlin-stdlib.
package xs;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StringUtils {
    public static List<String> toList(String value) {
        return CollectionsKt.listOf(value);
    }
}
