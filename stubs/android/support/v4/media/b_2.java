// Stand-in for the renamed Kotlin String.format helper.
package android.support.v4.media;

import java.util.Arrays;

public final class b_2 {
    public static String f(Object[] args, int count, String format, String unused) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
