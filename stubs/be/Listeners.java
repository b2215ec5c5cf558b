// Stand-in for the renamed Rx Consumer, nested as Listeners.PayloadListener.
package be;

public final class Listeners {
    public interface PayloadListener {
        void accept(Object value) throws Exception;
    }
}
