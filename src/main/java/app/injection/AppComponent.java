/*
 * Wires the app's dependency graph by hand from an API service, a network module, a local data
 * store and a preference store. The constructor builds objects in dependency order: a session
 * provider, three modules over the API service, a DataProvider that combines them, and a one-entry
 * map keyed by ProviderKey. The scheduler, client, database, repository, account and article
 * objects are each wrapped with DoubleCheck.provider. That gives one lazily created, cached
 * instance per provider, which the later providers share.
 */
package app.injection;

import app.search.DataProvider;

import api.ApiService;

import core.AccountModule;
import core.AuthApi;
import core.CacheModule;
import core.CatalogRepository;
import core.DatabaseModule;
import core.HttpClientModule;
import core.NetworkModule;
import core.SessionProvider;
import core.UserModule;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import homefeed.FeedRequestHandler;
import homefeed.HomeFeedLoader;

import keys.ProviderKey;

import modules.ArticleModule;

import prefs.PreferenceStore;

import scheduling.SchedulerModule;

import session.SessionState;

import storage.LocalDataStore;

import subscriptions.Subscription;

import userprefs.UserPreferences;

import dagger.internal.Provider;

public final class AppComponent implements ComponentApi {
    public CacheModule userRepository;
    public UserModule catalogApi;
    public DataProvider syncManager;
    public HttpClientModule feedStore;
    public MapProviderFactory queryHandler;
    public SessionProvider sessionFactory;
    public Provider<AuthApi> pageProvider;
    public Provider<SessionState> cacheProvider;
    public Provider<HomeFeedLoader> feedProvider;
    public Provider<FeedRequestHandler> feedRequestProvider;
    public Provider<Subscription> subscriptionProvider;
    public Provider<UserPreferences> articleModuleProvider;

    /**
     * The order of the statements matters: every object is built only after the ones it takes as
     * arguments.
     */
    public AppComponent(ApiService apiService,
                        NetworkModule networkModule,
                        LocalDataStore localDataStore,
                        PreferenceStore preferenceStore) {

        this.sessionFactory = SessionProvider.create(networkModule);
        this.userRepository = new CacheModule(apiService,
                sessionFactory, 2);

        this.catalogApi = new UserModule(apiService, 4);
        this.feedStore = new HttpClientModule(apiService, 4);
        this.syncManager = new DataProvider(
                userRepository,
                catalogApi,
                feedStore,
                1
        );

        // The map is sized for a single entry and holds only syncManager, stored under the
        // ProviderKey class.
        MapProviderFactory.Builder queryBuilder = MapProviderFactory.builder(1);
        queryBuilder.put(ProviderKey.class, syncManager);
        queryHandler = queryBuilder.build();

        pageProvider = DoubleCheck.provider(SchedulerModule.create(queryHandler));
        cacheProvider = DoubleCheck.provider(HttpClientModule.create(networkModule));
        feedProvider = DoubleCheck.provider(DatabaseModule.create(networkModule, sessionFactory));

        // This must come after cacheProvider and feedProvider are assigned, because the repository
        // receives those providers rather than fresh instances.
        feedRequestProvider = DoubleCheck.provider(new CatalogRepository(networkModule,
                sessionFactory, cacheProvider, feedProvider));
        AccountModule accountModule = new AccountModule(localDataStore, 5);
        subscriptionProvider = DoubleCheck.provider(accountModule);

        // The article module gets the cached feed-request and subscription providers, so it shares
        // their single instances.
        ArticleModule articleModule = new ArticleModule(preferenceStore,
                feedRequestProvider, subscriptionProvider);

        articleModuleProvider = DoubleCheck.provider(articleModule);
    }
}
