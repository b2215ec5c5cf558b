// Stand-in for the renamed Rx Function.
package zn;

public interface Function<T, R> {
    R apply(T t) throws Exception;
}
