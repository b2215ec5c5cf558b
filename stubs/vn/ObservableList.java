// Stand-in for the renamed Rx Observable.just of a list.
package vn;

import java.util.List;

public final class ObservableList {
    public static <T> Observable<List<T>> of(List<T> list) {
        return Observable.just(list);
    }
}
