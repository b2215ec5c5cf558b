package le;

import catalog.Issue;
import document.IssuePages;

/** An issue in the user's library; its page layout is read from the file its descriptor names. */
public final class IssueItem {
    public Issue issue;
    public IssuePages pages;
    public int thumbnailWidth;
    public int thumbnailHeight;
    public String cid;
    public String issueDateString;
    public String languageIso;

    public Issue getIssue() {
        return issue;
    }

    public String getDescriptor() {
        return cid + "_" + issueDateString;
    }
}
