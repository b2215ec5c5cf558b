package requests;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.newspaperdirect.pressreader.android.core.Service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.io.InputStream;
import java.net.HttpURLConnection;

import connection.RealCall;
import okhttp.OkHttpClient;
import okhttp.Request;
import okhttp.RequestBody;

/** A backend command: POSTs body to <service address>/<command>; result is the parsed answer. */
public final class IssueInfoRequest {
    public final String command;
    public final boolean post;
    public String body;
    public JsonElement result;

    public IssueInfoRequest(String command, boolean post) {
        this.command = command;
        this.post = post;
    }

    public void execute(Service service, Object unused) throws IOException {
        Request.Builder builder = new Request.Builder().url(service.baseUrl + "/" + command);
        builder.method(post ? "POST" : "GET", post ? RequestBody.Companion.create(body, "text/xml") : null);
        HttpURLConnection response = new RealCall(new OkHttpClient(), builder.build(), false).execute();
        try (InputStream in = response.getInputStream()) {
            result = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            response.disconnect();
        }
    }
}
