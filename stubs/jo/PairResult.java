// Stand-in for the renamed Rx pair result: a two-value holder.
package jo;

import wo.h_2;

public final class PairResult extends h_2<Object, Object> {
    public PairResult(Object a, Object b) {
        super(a, b);
    }
}
