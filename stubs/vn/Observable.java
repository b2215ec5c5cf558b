// Stand-in for the renamed Rx Observable: a source that calls each subscriber with its values.
// subscribe runs the source on the calling thread; observeOn hands each value to a scheduler.
package vn;

import java.util.concurrent.Executor;

import be.Listeners.PayloadListener;

public class Observable<T> {
    public interface Source {
        void run(PayloadListener listener) throws Exception;
    }

    public static final class Disposable {
        public volatile boolean disposed;

        public void dispose() {
            disposed = true;
        }
    }

    private final Source source;

    public Observable(Source source) {
        this.source = source;
    }

    public static <T> Observable<T> just(T value) {
        return new Observable<>(listener -> listener.accept(value));
    }

    public static Observable<Object> error(Throwable error) {
        return new Observable<>(listener -> {
            throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
        });
    }

    /**
     * Only values go to the scheduler in this stub, and errors from the source are thrown on the
     * subscribing thread, while Rx also delivers errors on the scheduler.
     */
    public Observable<T> observeOn(Executor scheduler) {
        return new Observable<>(listener -> source.run(value -> scheduler.execute(() -> {
            try {
                listener.accept(value);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        })));
    }

    public Disposable subscribe(PayloadListener listener) {
        Disposable disposable = new Disposable();
        try {
            source.run(value -> {
                if (!disposable.disposed) {
                    listener.accept(value);
                }
            });
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return disposable;
    }
}
