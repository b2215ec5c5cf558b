/*
 * Delivers each posted event synchronously to every subscriber whose class accepts it via
 * isInstance, so subscribers to a supertype get subtypes too. A subscription is a class-listener
 * pair, added when the Observable from observe runs its registration lambda.
 */
package wk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import be.Listeners.PayloadListener;
import vn.Observable;

/** The app's event bus: observe(type) gives the posts of that type, from the time of subscribing. */
public final class EventBus {
    public static final EventBus bus = new EventBus();
    /**
     * Copy-on-write lets a listener subscribe while post is iterating; the running loop does not
     * see the new entry.
     */
    private final List<Object[]> subscribers = new CopyOnWriteArrayList<>();

    public void post(Object event) {
        for (Object[] subscriber : subscribers) {
            if (((Class<?>) subscriber[0]).isInstance(event)) {
                try {
                    ((PayloadListener) subscriber[1]).accept(event);
                } catch (Exception e) {
                    // Wrapping aborts the loop, so later subscribers miss this event.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public <T> Observable<T> observe(Class<T> type) {
        return new Observable<>(listener -> subscribers.add(new Object[]{type, listener}));
    }
}
