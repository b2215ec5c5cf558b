package spoor;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.OkHttpClient;

/** The spoor event tracker; instance stays null until the tracker is set up. */
public final class SpoorTracker {
    public static SpoorTracker instance;
    public String spoorId;
    public Map<String, String> properties;
    public final Gson gson = new Gson();
    public final OkHttpClient httpClient = new OkHttpClient();
}
