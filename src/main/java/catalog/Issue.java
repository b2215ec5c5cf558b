/*
 * A plain data holder for one issue. The getters return the fields unchanged, and Category carries
 * only its analyticsName.
 */
package catalog;

import java.util.Date;

/** A publication's issue in the catalog of a service. */
public final class Issue {
    public String cid;
    public long serviceId;
    public String title;
    public String slug;
    public Date date;
    public Category category;
    public boolean isAvailable;

    public static final class Category {
        public String analyticsName;

        public String getAnalyticsName() {
            return analyticsName;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public Date getDate() {
        return date;
    }
}
