/*
 * An article row in an article list, carrying the article and flags that choose which parts of the
 * row are drawn.
 */
package oj;

import fe.Article;

public final class ArticleListItem implements ListEntry {
    public final Article article;
    public final ArticleListItemFlags flags;

    public ArticleListItem(Article article, ArticleListItemFlags flags) {
        this.article = article;
        this.flags = flags;
    }

    @Override
    public int viewType() {
        // Row layout id 2; SectionHeader uses 1 and EmptyArticleItem 3, so each entry type keeps a
        // distinct value.
        return 2;
    }

    /**
     * Four independent switches for the image, section, date and source parts of the row.
     */
    public static final class ArticleListItemFlags {
        public final boolean showImage;
        public final boolean showSection;
        public final boolean showDate;
        public final boolean showSource;

        public ArticleListItemFlags(boolean showImage, boolean showSection, boolean showDate, boolean showSource) {
            this.showImage = showImage;
            this.showSection = showSection;
            this.showDate = showDate;
            this.showSource = showSource;
        }
    }
}
