// Stand-in for the renamed Rx Android main-thread scheduler: posts to the main Looper.
package xn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Schedulers {
    public static Executor mainThread() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
