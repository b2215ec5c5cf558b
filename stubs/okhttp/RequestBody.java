// Stand-in for OkHttp's RequestBody.
package okhttp;

public final class RequestBody {
    public static final Companion Companion = new Companion();
    public final String content;
    public final String contentType;

    RequestBody(String content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    public static final class Companion {
        public RequestBody create(String content, String contentType) {
            return new RequestBody(content, contentType);
        }
    }
}
