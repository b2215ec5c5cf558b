/*
 * Routes the app's screen changes by building the target fragment, attaching its arguments and
 * adding it to the given RouterFragment. Each add passes one of the singleton transaction-setup
 * objects, which applies a default or detail transition. Most methods quietly do nothing when the
 * router fragment is null, but some check required arguments first and throw. routeKey gives each
 * fragment class a key and separates the home feed opened as home from other home feed instances.
 * The start page and registration flow are chosen from AppConfiguration state and from whether the
 * device is a tablet.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.newspaperdirect.pressreader.android.core.RouterFragment;
import com.newspaperdirect.pressreader.android.oem.Main;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import articles.ArticleDefaults;
import articles.ArticleSourceConfig;
import collections.CollectionFragment;
import config.AppConfiguration;
import j9.DeviceCapabilities;
import factory.FragmentFactory;
import feed.FeedRequest;
import fragments.ArticleFragment;
import fragments.ArticleListFragment;
import fragments.SectionFragment;
import home.HomeFeedFragment;
import kotlin.jvm.internal.Intrinsics;
import fe.Article;
import kj.ArticleMode;
import kotlin.Pair;
import routing.BaseRouter;
import services.ServiceManager;
import services.ServiceReachability;
import settings.SettingsView;
import translation.Translator.TranslationMode;
import ui.NavigationView;
import viewer.ArticleViewOptions;

public class NavigationRouter extends BaseRouter {

    public NavigationRouter(Context context, AppConfiguration appConfiguration, ServiceManager serviceManager,
                            ServiceReachability serviceReachability, FragmentFactory fragmentFactory) {
        super(context, serviceManager, appConfiguration, serviceReachability, fragmentFactory);
    }

    @Override
    public final String routeKey(Class<?> className, Object obj) {
        String valueOf;
        Intrinsics.checkNotNullParameter(className, "className");
        if (Intrinsics.areEqual(className, HomeFeedFragment.class)) {
            // Boolean.hashCode gives 1231 for true and 1237 for false. With class hash H, an
            // IS_HOME of true yields H+1231, while a false or missing IS_HOME yields H+1237. If
            // obj is neither an Intent nor a Bundle, the key is just H. The sum is int arithmetic
            // and wraps on overflow.
            int hashCode = className.hashCode();
            if (obj instanceof Intent) {
                hashCode += Boolean.hashCode(((Intent) obj).getBooleanExtra("IS_HOME", false));
            }
            if (obj instanceof Bundle) {
                hashCode += Boolean.hashCode(((Bundle) obj).getBoolean("IS_HOME", false));
            }
            valueOf = String.valueOf(hashCode);
        } else {
            valueOf = String.valueOf(className.hashCode());
        }
        return valueOf;
    }

    @Override
    public final NavigationView createSettingsView(Activity activity) {
        return new SettingsView(activity);
    }

    @Override
    public final Intent createMainIntent() {
        return new Intent(context, Main.class);
    }

    @Override
    public final void openHomeWithFlag(RouterFragment fragment) {
        // IS_HOME is the same Intent extra that routeKey reads to give the home feed its separate
        // key.
        Intent onStartIntent = new Intent()
            .putExtra("IS_HOME", true);

        openHome(fragment, onStartIntent);
    }

    @Override
    public final void openByCid(RouterFragment routerFragment, String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("CID", cid);
        showFragmentWithArgs(routerFragment, bundle);
    }

    @Override
    public final void openCollection(RouterFragment routerFragment, String cid, Collection collection, String collectionProfileId) {
        Bundle bundle = new Bundle();
        bundle.putString("CID", cid);
        bundle.putParcelable("COLLECTION", collection);
        bundle.putString("COLLECTION_PROFILE_ID", collectionProfileId);
        showFragmentWithArgs(routerFragment, bundle);
    }

    /**
     * Used by both openByCid and openCollection, so both open a CollectionFragment with the detail
     * transition. With a null router, the fragment is built but never shown.
     */
    public final void showFragmentWithArgs(RouterFragment routerFragment, Bundle bundle) {
        CollectionFragment collectionFragment = new CollectionFragment();
        collectionFragment.setArguments(bundle);
        if (routerFragment != null) {
            routerFragment.add(collectionFragment, null, RegistrationTransactionInit.INSTANCE);
        }
    }

    @Override
    public final void openSection(RouterFragment fragment, HomeFeedSection section) {
        // A null section throws here even when the router fragment is null; a null section id also
        // throws below.
        Intrinsics.checkNotNullParameter(section, "section");
        if (fragment != null) {
            SectionFragment.SectionFragmentCompanion companion = SectionFragment.Companion;
            String id = section.id;
            Intrinsics.checkNotNullExpressionValue(id, "section.id");
            // The mask 2 asks for the default of the second argument, so the null passed for it is
            // not used.
            RouterFragment.add$default(fragment, companion.newInstance(section, id), null, ArticleTransactionInit.INSTANCE, 2, null);
        }
    }

    @Override
    public final void openSectionWithKey(RouterFragment fragment, HomeFeedSection section, String sectionKey) {
        // Unlike openSection, a null section here is skipped silently instead of throwing.
        if (section != null && fragment != null) {
            fragment.add(SectionFragment.Companion.newInstance(section, sectionKey), null, SectionTransactionInit.INSTANCE);
        }
    }

    @Override
    public final void openArticleInfo(RouterFragment fragment, Article article) {
        // A null article returns before anything is built.
        if (article == null) {
            return;
        }
        if (fragment != null) {
            ArticleListFragment articleListFragment = new ArticleListFragment();
            articleListFragment.article = article;
            RouterFragment.add$default(fragment, articleListFragment, null, CollectionTransactionInit.INSTANCE, 2, null);
        }
    }

    @Override
    public final void openArticleView(RouterFragment fragment, TranslationMode translation, ArticleMode mode, boolean newspaperMode, boolean popupKey, Article article, ArticleViewOptions articleViewOptions, ArticleSourceConfig referenceData) {
        // A null article throws even when the router fragment is null, so nothing is added.
        Intrinsics.checkNotNullParameter(article, "article");
        if (fragment != null) {
            ArticleFragment articleFragment = new ArticleFragment();
            // The four options travel in the fragment's argument bundle under
            // "ArticleFragment."-prefixed keys. The article, the view options and the source
            // config are set directly on the fragment instead.
            Pair[] arguments = new Pair[4];
            arguments[0] = new Pair<>("ArticleFragment.translation", translation);
            arguments[1] = new Pair<>("ArticleFragment.mode", mode);
            arguments[2] = new Pair<>("ArticleFragment.newspaperMode", newspaperMode);
            arguments[3] = new Pair<>("ArticleFragment.popupKey", popupKey);
            articleFragment.setArguments(BundleKt.bundleOf(arguments));
            articleFragment.article = article;
            articleFragment.viewOptions = articleViewOptions;
            // A missing source config falls back to ArticleDefaults.DEFAULT, so the fragment never
            // receives a null one.
            if (referenceData == null) {
                referenceData = ArticleDefaults.DEFAULT;
            }
            articleFragment.sourceConfig = referenceData;

            RouterFragment.add$default(fragment, articleFragment, null, ArticleViewTransactionInit.INSTANCE, 2, null);
        }
    }

    @Override
    public final void openStartPage(RouterFragment fragment) {
        if (appConfiguration.state.feedStartPage) {
            // The feed request is created from an empty bundle before the null check, so the
            // factory runs even when there is no router fragment. The request is then navigated to
            // under its own keyOf key.
            FeedRequest request = fragmentFactory.createFeed(BundleKt.bundleOf());
            if (fragment == null) {
                return;
            }
            RouterFragment.navigate$default(fragment, request, keyOf(request), null, 4, null);
        } else {
            // When the feed start page is off, this takes the same path as openDefault, with no
            // arguments.
            showDefaultScreen(fragment, null);
        }
    }

    @Override
    public final void openDefault(RouterFragment fragment) {
        showDefaultScreen(fragment, null);
    }

    @Override
    public final void showRegistration(RouterFragment fragment, Bundle extras, int i) {
        androidx.fragment.app.DialogFragment registrationFragment;

        AppConfiguration.ConfigState configState = appConfiguration.state;
        String str = configState.externalRegistrationUrl;
        // The external URL is used only when external registration is on and the URL is not empty;
        // otherwise registration stays in the app.
        if (!configState.externalRegistration || str.length() == 0) {
            if (extras == null) {
                extras = new Bundle();
            }

            // -1 means no result is requested. Example: i = 7 stores requestForResult = 7 in the
            // extras, creating the bundle if none was passed.
            if (i != -1) {
                extras.putInt("requestForResult", i);
            }

            registrationFragment = fragmentFactory.createRegistration(extras);
            // Phones push the registration fragment as a screen. Tablets show it as a dialog in
            // the router's child fragment manager, tagged "RegistrationFragment".
            if (!DeviceCapabilities.isTablet()) {
                if (fragment == null) {
                    return;
                }
                RouterFragment.push$default(fragment, registrationFragment, null, null, 6, null);
            } else if (fragment != null) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager == null) {
                    return;
                }
                registrationFragment.show(childFragmentManager, "RegistrationFragment");
            }
        } else {
            // With a null router fragment, a null activity is passed along with the URL.
            openExternalRegistration(fragment != null ? fragment.getActivity() : null, str);
        }
    }
}
