/*
 * Navigation that each flavour's router extends by supplying routeKey and the screen-opening
 * methods. The concrete helpers build on those: showDefaultScreen turns extras into an Intent and
 * passes it to openHome, which wraps the intent's extras in a FeedRequest for HomeFeedFragment and
 * navigates under the key routeKey gives. keyOf derives the same kind of key from an existing
 * FeedRequest, and openIssue extends the flavour's main intent with an issue's cid and date.
 */
package routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.newspaperdirect.pressreader.android.core.RouterFragment;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import articles.ArticleSourceConfig;
import config.AppConfiguration;
import factory.FragmentFactory;
import fe.Article;
import feed.FeedRequest;
import home.HomeFeedFragment;
import kj.ArticleMode;
import le.IssueItem;
import services.ServiceManager;
import services.ServiceReachability;
import translation.Translator.TranslationMode;
import ui.NavigationView;
import viewer.ArticleViewOptions;

/** The navigation shared by every flavour; each flavour's router builds its own screens. */
public abstract class BaseRouter {
    public final Context context;
    public final AppConfiguration appConfiguration;
    public final FragmentFactory fragmentFactory;
    /**
     * Each router owns its own Navigator, which remembers the main section last selected.
     */
    public final Navigator navigator = new Navigator();

    public BaseRouter(Context context, ServiceManager serviceManager, AppConfiguration appConfiguration,
                      ServiceReachability serviceReachability, FragmentFactory fragmentFactory) {
        this.context = context;
        this.appConfiguration = appConfiguration;
        this.fragmentFactory = fragmentFactory;
    }

    /**
     * openHome passes the Intent itself as arguments while keyOf passes a request's stored
     * arguments, so implementations receive either kind as Object.
     */
    public abstract String routeKey(Class<?> className, Object arguments);

    public abstract NavigationView createSettingsView(Activity activity);

    public abstract Intent createMainIntent();

    public abstract void openHomeWithFlag(RouterFragment fragment);

    public abstract void openByCid(RouterFragment fragment, String cid);

    public abstract void openCollection(RouterFragment fragment, String cid, Collection collection, String collectionProfileId);

    public abstract void openSection(RouterFragment fragment, HomeFeedSection section);

    public abstract void openSectionWithKey(RouterFragment fragment, HomeFeedSection section, String sectionKey);

    public abstract void openArticleInfo(RouterFragment fragment, Article article);

    public abstract void openArticleView(RouterFragment fragment, TranslationMode translation, ArticleMode mode, boolean newspaperMode, boolean popupKey, Article article, ArticleViewOptions articleViewOptions, ArticleSourceConfig referenceData);

    public abstract void openStartPage(RouterFragment fragment);

    public abstract void openDefault(RouterFragment fragment);

    public abstract void showRegistration(RouterFragment fragment, Bundle extras, int requestCode);

    public void openHome(RouterFragment fragment, Intent intent) {
        // With a null fragment nothing is navigated.
        if (fragment != null) {
            // getExtras is null when the intent carries no extras, and the request then holds null
            // arguments.
            FeedRequest request = new FeedRequest(HomeFeedFragment.class, intent.getExtras());
            fragment.navigate(request, routeKey(HomeFeedFragment.class, intent), null);
        }
    }

    /**
     * Gives the key for a request by passing its fragment class and stored arguments to routeKey.
     */
    public String keyOf(FeedRequest request) {
        return routeKey(request.fragmentClass, request.arguments);
    }

    public void showDefaultScreen(RouterFragment fragment, Bundle extras) {
        // Null extras become an empty Intent, so openHome always receives one; for example
        // showDefaultScreen(fragment, null) opens the home feed with a request whose arguments are
        // null.
        openHome(fragment, extras == null ? new Intent() : new Intent().putExtras(extras));
    }

    public void openExternalRegistration(Activity activity, String url) {
        // A null activity is ignored; otherwise the URL is parsed as given and opened with
        // ACTION_VIEW by whichever app handles it.
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public Intent openIssue(IssueItem item) {
        // Copies the item's cid and issueDateString into the extras "cid" and "date"; the other
        // fields of the item are not passed.
        return createMainIntent().putExtra("cid", item.cid).putExtra("date", item.issueDateString);
    }
}
