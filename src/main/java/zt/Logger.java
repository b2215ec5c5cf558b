package zt;

import android.util.Log;

/** The app's log: d for handled failures, report for failures worth reporting. */
public final class Logger {
    public static final Logger instance = new Logger();
    private static final String TAG = "Reader";

    public void d(Throwable e) {
        Log.d(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void report(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
