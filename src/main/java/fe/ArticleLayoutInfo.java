package fe;

import java.io.IOException;
import java.util.List;

import document.IssuePages;
import le.IssueItem;

/** Where an article stands in its issue: section and page size. */
public final class ArticleLayoutInfo {
    public int width;
    public int height;
    public String sectionName;
    public int sectionIndex;

    /** The size of the item's first page, read from its page layout; null when it has no pages. */
    public static ArticleLayoutInfo of(IssueItem item) throws IOException {
        if (item.pages == null) {
            item.pages = IssuePages.load(item);
        }
        List<document.ArticleLayoutInfo> pages = item.pages.getPages(false);
        if (pages.isEmpty()) {
            return null;
        }
        document.ArticleLayoutInfo page = pages.get(0);
        ArticleLayoutInfo info = new ArticleLayoutInfo();
        info.width = page.size.width;
        info.height = page.size.height;
        info.sectionName = page.section;
        return info;
    }
}
