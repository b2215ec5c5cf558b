// Stand-in for the AndroidX lifecycle library's Observer.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
