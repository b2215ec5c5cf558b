// Stand-in for the renamed Kotlin one-argument function type (kotlin-stdlib's Function1).
package ip;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
}
