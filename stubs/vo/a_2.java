// Stand-in for the renamed javax.inject.Provider.
package vo;

public interface a_2<T> {
    T get();
}
