// Stand-in for OkHttp's OkHttpClient; RealCall does the sending.
package okhttp;

public final class OkHttpClient {
}
