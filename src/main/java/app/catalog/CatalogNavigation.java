/*
 * Builds a lowercase page path from a catalog filter and an optional filter string, then reports
 * it to the app's analytics as a page view. The path starts with "/<key>" when the filter's key is
 * present and not "all", then gets "/filter=<str>" when a filter string is given. An empty path
 * becomes "/", and the result is cut to 100 characters.
 */
package app.catalog;

import android.app.Activity;
import android.text.TextUtils;

import com.newspaperdirect.pressreader.android.core.catalog.NewspaperFilter;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import mf.AppInstance;

public final class CatalogNavigation {
    public static final CatalogPathNavigator navigator = new CatalogPathNavigator();

    public static final class CatalogPathNavigator {
        public void openPath(Activity activity, NewspaperFilter newspaperFilter, String str) {
            StringBuilder path = new StringBuilder();
            String str2 = null;
            if (newspaperFilter != null) {
                // The slug wins; the id is used only when the slug is null or empty, and a null
                // filter leaves the key null.
                if (TextUtils.isEmpty(newspaperFilter.slug)) {
                    str2 = newspaperFilter.id;
                } else {
                    str2 = newspaperFilter.slug;
                }
            }
            // A key of "all" is treated like no key, so an unfiltered catalog reports "/" rather
            // than "/all".
            if (!(Intrinsics.areEqual("all", str2) || str2 == null || str2.length() == 0)) {
                path.append("/");
                path.append(str2);
            }
            // Example: slug "News" and str "Sports" give "/News/filter=Sports", reported as
            // "/news/filter=sports".
            if (!(str == null || str.length() == 0)) {
                path.append("/").append("filter=").append(str);
            }
            if (path.length() == 0) {
                path.append("/");
            }
            String obj = path.toString();
            Intrinsics.checkNotNullExpressionValue(obj, "path.toString()");
            // Locale.US keeps the lowercasing the same whatever the device locale is.
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String lowerCase = obj.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // Paths longer than 100 characters keep only their first 100; shorter ones are left
            // whole.
            int min = Math.min(100, lowerCase.length());
            String substring = lowerCase.substring(0, min);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            AppInstance.get().analytics.trackPage(activity, substring);
        }
    }
}
