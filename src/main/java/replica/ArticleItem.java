/*
 * Pairs an article with a profile id; section can be set later and stays null until then.
 */
package replica;

import fe.Article;

public final class ArticleItem {
    public final String profileId;
    public final Article article;
    public String section;

    public ArticleItem(String profileId, Article article) {
        this.profileId = profileId;
        this.article = article;
    }
}
