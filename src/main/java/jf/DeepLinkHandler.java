/*
 * Turns links into intents for the main screen. linkType picks the link's type from the URI,
 * createIntent tags a main-screen intent with a screen name, and addParam adds only non-empty
 * values; purchaseIntent combines these for the order screen.
 */
package jf;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import config.AppConfiguration;
import le.IssueRepository;
import routing.BaseRouter;
import signin.TokenLoader;

/** What deep links need: the settings, the router, the library and the main screen's intents. */
public final class DeepLinkHandler {
    public static final TokenLoader tokenLoader = new TokenLoader();
    public final AppConfiguration config;
    public final BaseRouter router;
    public final IssueRepository issueRepo;

    public DeepLinkHandler(AppConfiguration config, BaseRouter router, IssueRepository issueRepo) {
        this.config = config;
        this.router = router;
        this.issueRepo = issueRepo;
    }

    /** A custom scheme names the link type by its host; http(s) by the last path segment. */
    public String linkType(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            List<String> segments = uri.getPathSegments();
            return segments.isEmpty() ? null : segments.get(segments.size() - 1);
        }
        return uri.getHost();
    }

    public Intent createIntent(String screen) {
        return router.createMainIntent().putExtra("screen", screen);
    }

    public void addParam(Intent intent, String name, String value) {
        // Both null and empty strings are skipped, so the extra is simply absent.
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(name, value);
        }
    }

    /**
     * For example, purchaseIntent with cid abc, an empty date and a null extra gives an
     * OrderFragment intent that carries only the cid extra.
     */
    public Intent purchaseIntent(String cid, String date, String extra) {
        Intent intent = createIntent("OrderFragment");
        addParam(intent, "cid", cid);
        addParam(intent, "date", date);
        addParam(intent, "extra", extra);
        return intent;
    }
}
