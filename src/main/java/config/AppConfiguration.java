/*
 * Groups the settings into nested sections whose field initializers give the defaults. load reads
 * one JSON string from the private app_configuration preferences, or starts from defaults when
 * none is stored; save writes the whole object back as JSON. Gson skips static and transient
 * fields, so the Gson instance, the preferences and the locale object are never written.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * The app's settings, by section. load reads what save last wrote to the app's SharedPreferences
 * (as JSON); the locale is kept as its language tag.
 */
public final class AppConfiguration {
    private static final Gson GSON = new Gson();
    private transient SharedPreferences preferences;

    public ConfigState state = new ConfigState();
    public DeepLinking deepLinking = new DeepLinking();
    public Viewer viewer = new Viewer();
    public Features features = new Features();
    public Hotspots hotspots = new Hotspots();
    public Purchases purchases = new Purchases();
    // Never stored or loaded: no saved setting can skip the licence check.
    public transient Reader reader = new Reader();
    public transient Locale locale;
    private String languageTag;

    public static final class ConfigState {
        public boolean feedStartPage;
        public boolean externalRegistration;
        public String externalRegistrationUrl = "";
    }

    public static final class DeepLinking {
        public boolean sharedMode;
        public boolean enabled = true;
    }

    public static final class Viewer {
        public boolean allowNavigation = true;
        public boolean sharedLink;
        public String exitButton;
        public boolean keepScreenOn;
    }

    public static final class Features {
        public boolean readOnly;
        public boolean allowDownloads = true;
        public boolean allowPurchases = true;
        public boolean allowBookmarks = true;
    }

    public static final class Hotspots {
        public boolean enabled;
    }

    public static final class Purchases {
        public boolean enabled = true;
    }

    public static final class Reader {
        public boolean skipLicenseCheck;
    }

    public static AppConfiguration load(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_configuration", Context.MODE_PRIVATE);
        String json = preferences.getString("configuration", null);
        // Gson builds the object through its no-argument constructor, so any section or field
        // missing from the stored JSON keeps its initial value.
        AppConfiguration configuration = json == null ? new AppConfiguration() : GSON.fromJson(json, AppConfiguration.class);
        // save needs this reference, so an AppConfiguration made with new instead of by load
        // cannot be saved.
        configuration.preferences = preferences;
        if (configuration.languageTag != null) {
            configuration.locale = Locale.forLanguageTag(configuration.languageTag);
        }
        return configuration;
    }

    public void save() {
        // For example, a Canadian French locale is stored as fr-CA. A null locale gives a null
        // tag, which Gson leaves out by default, so the next load keeps locale null.
        languageTag = locale == null ? null : locale.toLanguageTag();
        // apply writes to disk in the background and returns at once.
        preferences.edit().putString("configuration", GSON.toJson(this)).apply();
    }
}
