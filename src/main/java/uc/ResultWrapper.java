package uc;

import android.content.Intent;

/** A deep link's result: the intent to start, or null. */
public final class ResultWrapper {
    public final Intent intent;

    public ResultWrapper(Intent intent) {
        this.intent = intent;
    }
}
