/*
 * A mutable data holder for an article. Its fields are set directly, and the getters only return
 * them.
 */
package fe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** An article of an issue or a feed. */
public final class Article {
    public String articleId;
    public String longArticleId;
    public String slug;
    public String sectionName;
    /**
     * Starts as an empty list, while collectionNames stays null until something assigns it.
     */
    public List<String> collections = new ArrayList<>();
    public HashSet<String> collectionNames;
    public ArticleLayoutInfo layoutInfo;
    public ArticleStyle style;
    public String displayLayout;
    public String highlightQuery;

    public String getLongArticleId() {
        return longArticleId;
    }

    public String getSlug() {
        return slug;
    }

    public String getSectionName() {
        return sectionName;
    }

    /**
     * The key is the short articleId, not longArticleId, so articles are told apart by articleId
     * alone.
     */
    public String uniqueKey() {
        return articleId;
    }

    public void setHighlightQuery(String query) {
        highlightQuery = query;
    }
}
