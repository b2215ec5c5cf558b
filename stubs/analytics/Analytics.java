// Stand-in for the analytics SDK: track() queues an event for its table, flush() sends the queue,
// which here means writing each event to the log and keeping it in the sent list.
package analytics;

import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private final List<Map.Entry<String, Map>> queue = new ArrayList<>();
    public final List<Map.Entry<String, Map>> sent = new ArrayList<>();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String table, Map properties) {
        queue.add(new AbstractMap.SimpleImmutableEntry<>(table, properties));
    }

    public synchronized void flush() {
        for (Map.Entry<String, Map> event : queue) {
            Log.i("Analytics", event.getKey() + " " + event.getValue());
            sent.add(event);
        }
        queue.clear();
    }
}
