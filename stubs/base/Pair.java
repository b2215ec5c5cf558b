// Stand-in for the renamed Kotlin Pair, under its second name.
package base;

import wo.h_2;

public final class Pair<A, B> extends h_2<A, B> {
    public Pair(A first, B second) {
        super(first, second);
    }
}
