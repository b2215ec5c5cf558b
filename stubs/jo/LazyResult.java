// Stand-in for the renamed Rx Single.map(...).blockingGet(): the function applied to the source's value.
package jo;

import java.util.concurrent.atomic.AtomicReference;

import vn.Observable;
import zn.Function;

public final class LazyResult {
    private final Observable<?> source;
    private final Function function;

    public LazyResult(Observable<?> source, Function function) {
        this.source = source;
        this.function = function;
    }

    public Object blockingGet() throws Exception {
        AtomicReference<Object> value = new AtomicReference<>();
        source.subscribe(value::set);
        return function.apply(value.get());
    }
}
