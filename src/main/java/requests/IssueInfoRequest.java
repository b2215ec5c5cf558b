package requests;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.newspaperdirect.pressreader.android.core.Service;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
        // A GET sends no body; a POST sends body as text/xml.
        builder.method(post ? "POST" : "GET", post ? RequestBody.Companion.create(body, MediaType.get("text/xml")) : null);
        // The response is closed by try-with-resources once its body has been read.
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            // The whole body is parsed as JSON and replaces any earlier result; IOException from
            // the call propagates to the caller.
            result = JsonParser.parseString(response.body().string());
        }
    }
}
