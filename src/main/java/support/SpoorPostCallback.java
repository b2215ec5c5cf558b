package support;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import zt.Logger;

/** The callback of spoor posts: a failure is logged, a response is closed. */
public final class SpoorPostCallback implements Callback {
    @Override
    public final void onFailure(Call call, IOException e) {
        Logger.instance.d(e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }
}
