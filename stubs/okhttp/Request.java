// Stand-in for OkHttp's Request and Request.Builder.
package okhttp;

import java.util.LinkedHashMap;

public final class Request {
    public final String url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;

    Request(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        body = builder.body;
    }

    public static final class Headers extends LinkedHashMap<String, String> {
        public Headers add(String name, String value) {
            put(name, value);
            return this;
        }
    }

    public static final class Builder {
        String url;
        String method = "GET";
        RequestBody body;
        public final Headers headers = new Headers();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method, RequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
