package support;

import java.io.IOException;
import java.net.HttpURLConnection;

import connection.RealCall;
import okhttp.Callback;
import zt.Logger;

/** The callback of spoor posts: a failure is logged, a response is closed. */
public final class FragmentTransactions implements Callback {
    @Override
    public final void onFailure(RealCall call, IOException e) {
        Logger.instance.d(e);
    }

    @Override
    public final void onResponse(RealCall call, HttpURLConnection response) {
        response.disconnect();
    }
}
