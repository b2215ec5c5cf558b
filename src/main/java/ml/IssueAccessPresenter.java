/*
 * Holds the configuration and licence service that access decisions use, plus a model whose chain
 * Model, IssueState and Newspaper is created eagerly, so model.issue.newspaper is never null and
 * only pendingCid changes.
 */
package ml;

import config.AppConfiguration;
import licensing.LicenseService;

/** Decides access to an issue; a pending cid waits for its licence. */
public final class IssueAccessPresenter {
    public final Model model = new Model();
    public final AppConfiguration appConfig;
    public final LicenseService licenseService;

    public IssueAccessPresenter(AppConfiguration appConfig, LicenseService licenseService) {
        this.appConfig = appConfig;
        this.licenseService = licenseService;
    }

    public static final class Model {
        public final IssueState issue = new IssueState();
    }

    public static final class IssueState {
        public final Newspaper newspaper = new Newspaper();
    }

    public static final class Newspaper {
        /**
         * Null until a cid is set to wait for its licence.
         */
        public String pendingCid;
    }
}
