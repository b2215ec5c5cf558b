/*
 * Wraps the backend call for latest issue info: IssuesService sends an IssueInfoRequest named
 * get-latest-issue-info, with the cids string as body, to the given service and returns the
 * request's JSON result.
 */
package yh;

import com.google.gson.JsonElement;
import com.newspaperdirect.pressreader.android.core.Service;

import java.io.IOException;

import requests.IssueInfoRequest;

/** Loads the latest issues of the publications the user bought. */
public final class IssuesLoader {
    public final IssuesService issuesService = new IssuesService();
    public final IssuesResponse getIssuesResponse = new IssuesResponse();

    public static final class IssuesResponse {
        public Service service;
    }

    public static final class IssuesService {
        public JsonElement load(Service service, String cids) throws IOException {
            IssueInfoRequest request = new IssueInfoRequest("get-latest-issue-info", true);
            request.body = cids;
            request.execute(service, null);
            // Read only after execute has returned; an IOException from the request propagates to
            // the caller.
            return request.result;
        }
    }
}
