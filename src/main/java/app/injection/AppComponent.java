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

import hn.b_2;
import hn.c_2;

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

import vo.a_2;

/**
 * Builds the dependency graph once in the constructor. Field names do not match their types, so go
 * by the declared type.
 */
public final class AppComponent implements ComponentApi {
    public CacheModule userRepository;
    public UserModule catalogApi;
    public DataProvider syncManager;
    public HttpClientModule feedStore;
    public c_2 queryHandler;
    public SessionProvider sessionFactory;
    public a_2<AuthApi> pageProvider;
    public a_2<SessionState> cacheProvider;
    public a_2<HomeFeedLoader> feedProvider;
    public a_2<FeedRequestHandler> feedRequestProvider;
    public a_2<Subscription> subscriptionProvider;
    public a_2<UserPreferences> articleModuleProvider;

    public AppComponent(ApiService apiService,
                        NetworkModule networkModule,
                        LocalDataStore localDataStore,
                        PreferenceStore preferenceStore) {

        // Must come first, because userRepository and several providers below take sessionFactory.
        this.sessionFactory = SessionProvider.create(networkModule);
        this.userRepository = new CacheModule(apiService,
                sessionFactory, 2);

        this.catalogApi = new UserModule(apiService, 4);
        this.feedStore = new HttpClientModule(apiService, 4);
        // Needs userRepository, catalogApi and feedStore to exist already, so these lines must
        // stay in this order.
        this.syncManager = new DataProvider(
                userRepository,
                catalogApi,
                feedStore,
                1
        );

        // syncManager must exist before it is registered under ProviderKey, and pageProvider needs
        // the resulting queryHandler.
        c_2.b_2 queryBuilder = new c_2.b_2<>(1);
        queryBuilder.b(ProviderKey.class, syncManager);
        queryHandler = queryBuilder.a();

        pageProvider = b_2.b(SchedulerModule.create(queryHandler));
        cacheProvider = b_2.b(HttpClientModule.create(networkModule));
        feedProvider = b_2.b(DatabaseModule.create(networkModule, sessionFactory));

        // Needs cacheProvider and feedProvider, so it must follow them.
        feedRequestProvider = b_2.b(new CatalogRepository(networkModule,
                sessionFactory, cacheProvider, feedProvider));
        AccountModule accountModule = new AccountModule(localDataStore, 5);
        subscriptionProvider = b_2.b(accountModule);

        // Built last because it takes both feedRequestProvider and subscriptionProvider.
        ArticleModule articleModule = new ArticleModule(preferenceStore,
                feedRequestProvider, subscriptionProvider);

        articleModuleProvider = b_2.b(articleModule);
    }
}
