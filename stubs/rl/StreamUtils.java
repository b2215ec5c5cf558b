// Stand-in for the renamed Kotlin stream reading helper; hands on to kotlin-stdlib.
package rl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kotlin.io.TextStreamsKt;

public final class StreamUtils {
    public static StringBuilder readAll(InputStream stream) {
        return new StringBuilder(TextStreamsKt.readText(new InputStreamReader(stream, StandardCharsets.UTF_8)));
    }
}
