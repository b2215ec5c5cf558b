// Stand-in for the renamed Kotlin Pair.
package wo;

public class h_2<A, B> {
    public final A first;
    public final B second;

    public h_2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
