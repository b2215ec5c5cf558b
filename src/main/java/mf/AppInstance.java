/*
 * Builds and holds the app-wide objects: init creates, in order, the configuration, database,
 * service manager, analytics tracker, router, issue repository, deep-link handler, translation
 * storage and the injection component, each from objects built before it. Other code reaches them
 * through get() after init has run, and get() returns null before that. userSettings and
 * readingService build fresh wrappers on each call around the shared context and service manager,
 * while publicationsRepository hands back the single database helper.
 */
package mf;

import android.content.Context;
import android.content.SharedPreferences;

import app.injection.AppComponent;
import app.injection.ServiceBundle;
import app.navigation.NavigationRouter;
import app.reader.AnalyticsTracker;

import api.ApiService;
import config.AppConfiguration;
import core.NetworkModule;
import factory.FragmentFactory;
import jf.DeepLinkHandler;
import le.IssueRepository;
import prefs.PreferenceStore;
import routing.BaseRouter;
import services.ReadingService;
import services.ServiceManager;
import services.ServiceReachability;
import storage.DatabaseHelper;
import storage.LocalDataStore;
import tracking.AnalyticsTrackerApi;
import translation.TranslationStorage;

/**
 * The app singleton. init builds every object once per application context, in dependency order;
 * the instance is published first, because the analytics tracker reads the service manager back
 * through get() while it is built.
 */
public final class AppInstance {
    /**
     * Table name handed to the analytics tracker when it is built in init.
     */
    public static final String ANALYTICS_TABLE = "app_events";
    private static AppInstance instance;

    public Context context;
    public AppConfiguration config;
    public DatabaseHelper databaseHelper;
    public ServiceManager serviceManager;
    public AnalyticsTrackerApi analytics;
    public BaseRouter router;
    public IssueRepository issueRepo;
    public DeepLinkHandler deepLinkHandler;
    public TranslationStorage translationStorage;
    public AppComponent component;

    public static final class UserSettings {
        public final SharedPreferences preferences;

        UserSettings(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public static AppInstance get() {
        return instance;
    }

    public static synchronized void init(Context context) {
        // The check compares Context references, so a repeat call with the same context keeps
        // every object, while any other context rebuilds all of them and replaces the published
        // instance.
        if (instance != null && instance.context == context) {
            return;
        }
        AppInstance app = new AppInstance();
        instance = app;
        app.context = context;
        app.config = AppConfiguration.load(context);
        app.databaseHelper = new DatabaseHelper(context);
        app.serviceManager = new ServiceManager();
        app.analytics = new AnalyticsTracker(context, ANALYTICS_TABLE);
        // Needs config and serviceManager from the lines above, which is why the router is built
        // after them.
        app.router = new NavigationRouter(context, app.config, app.serviceManager, new ServiceReachability(), new FragmentFactory());
        app.issueRepo = new IssueRepository();
        // Built after the router and issue repository because it takes both.
        app.deepLinkHandler = new DeepLinkHandler(app.config, app.router, app.issueRepo);
        app.translationStorage = new TranslationStorage(context);
        // The bundle only gathers the client, local store and preference store so the component
        // constructor below receives them together with a new NetworkModule.
        ServiceBundle bundle = new ServiceBundle();
        bundle.client = new ApiService();
        bundle.config = new LocalDataStore();
        bundle.preferences = new PreferenceStore();
        app.component = new AppComponent(bundle.client, new NetworkModule(), bundle.config, bundle.preferences);
    }

    public UserSettings userSettings() {
        // Each call returns a new wrapper over the private "user_settings" preferences file; the
        // wrappers share the underlying preferences.
        return new UserSettings(context.getSharedPreferences("user_settings", Context.MODE_PRIVATE));
    }

    /** Publications are kept in the newspapers table of the app's database. */
    public DatabaseHelper publicationsRepository() {
        return databaseHelper;
    }

    public ReadingService readingService() {
        // Each call makes a new ReadingService over the one ServiceManager, so updates go to
        // whichever service is active when they run.
        return new ReadingService(serviceManager);
    }
}
