// Stand-in for the renamed Kotlin StringBuilder append helper.
package android.support.v4.media;

public final class a_2 {
    public static void h(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
