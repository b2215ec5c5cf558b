// Stand-in for the AndroidX lifecycle library's MutableLiveData (setValue sets and notifies).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class MutableLiveData<T> {
    private T value;
    private final List<Observer<? super T>> observers = new ArrayList<>();

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        for (Observer<? super T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    /**
     * Unlike AndroidX, the current value is not delivered on registering.
     */
    public void observeForever(Observer<? super T> observer) {
        observers.add(observer);
    }
}
