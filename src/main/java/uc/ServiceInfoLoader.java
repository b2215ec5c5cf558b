/*
 * Holds the chosen service and publication cid in Settings and a list of issues in Catalog.
 * findIssue scans that list in order and returns the first issue whose service id and cid both
 * match the arguments.
 */
package uc;

import com.newspaperdirect.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import catalog.Issue;

/** Loads what the settings name: a service and one of its publications (cid) in the catalog. */
public final class ServiceInfoLoader {
    public final Settings settings = new Settings();
    public final Catalog catalog = new Catalog();

    public static final class Settings {
        public Service service;
        public String cid;
    }

    public static final class Catalog {
        public final List<Issue> issues = new ArrayList<>();

        public Issue findIssue(Service service, String cid) {
            for (Issue issue : issues) {
                // An issue with a null cid never matches, even for a null cid argument; a null
                // service throws NullPointerException once the list has an issue to check.
                if (issue.serviceId == service.id && issue.cid != null && issue.cid.equals(cid)) {
                    return issue;
                }
            }
            // Also reached at once for an empty issue list.
            return null;
        }
    }

    public static final class ServiceInfo {
    }
}
