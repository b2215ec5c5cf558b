// Stand-in for the app's backend: a small HTTP server on this machine's loopback. It answers the
// get-latest-issue-info command from the latest issues in issues.json beside it, and keeps the
// reading status that each reading-status update sets.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class BackendServer {
    private static final Pattern CID = Pattern.compile("<cid>(.*?)</cid>");
    private final JsonObject latestIssues;
    public final Map<String, Integer> readingStatus = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() {
        latestIssues = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("issues.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on a free loopback port and returns the address to set on a Service. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/get-latest-issue-info", exchange -> {
            JsonObject answer = new JsonObject();
            Matcher matcher = CID.matcher(read(exchange));
            while (matcher.find()) {
                JsonElement issue = latestIssues.get(matcher.group(1));
                answer.add(matcher.group(1), issue == null ? JsonNull.INSTANCE : issue);
            }
            reply(exchange, 200, answer);
        });
        server.createContext("/reading-status", exchange -> {
            JsonObject update = JsonParser.parseString(read(exchange)).getAsJsonObject();
            readingStatus.put(update.get("articleId").getAsString(), update.get("value").getAsInt());
            reply(exchange, 200, update);
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
