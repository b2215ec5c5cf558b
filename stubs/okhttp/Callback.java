// Stand-in for OkHttp's Callback; the response is the answered HttpURLConnection.
package okhttp;

import java.io.IOException;
import java.net.HttpURLConnection;

import connection.RealCall;

public interface Callback {
    void onFailure(RealCall call, IOException e);

    void onResponse(RealCall call, HttpURLConnection response) throws IOException;
}
