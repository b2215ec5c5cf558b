// Stand-in for OkHttp's RealCall: sends the request with HttpURLConnection on a background thread
// and reports to the callback.
package connection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp.Callback;
import okhttp.OkHttpClient;
import okhttp.Request;

public final class RealCall {
    public final OkHttpClient client;
    public final Request request;

    public RealCall(OkHttpClient client, Request request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
    }

    public HttpURLConnection execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(request.method);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.body != null) {
            if (request.body.contentType != null) {
                connection.setRequestProperty("Content-Type", request.body.contentType);
            }
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body.content.getBytes(StandardCharsets.UTF_8));
            }
        }
        connection.getResponseCode();
        return connection;
    }

    public void enqueue(Callback callback) {
        new Thread(() -> {
            HttpURLConnection response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            try {
                callback.onResponse(this, response);
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        }).start();
    }
}
