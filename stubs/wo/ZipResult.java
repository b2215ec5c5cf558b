// Stand-in for the renamed Rx zip result: a two-value holder.
package wo;

public final class ZipResult extends h_2<Object, Object> {
    public ZipResult(Object a, Object b) {
        super(a, b);
    }
}
