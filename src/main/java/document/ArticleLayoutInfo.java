package document;

import java.util.Collection;

import fe.Article;

/** One page of an issue: its name, number, size, section and the articles on it. */
public final class ArticleLayoutInfo {
    public String name;
    public int number;
    public Size size;
    public String section;
    public Collection<Article> articles;

    public static final class Size {
        public int width;
        public int height;
    }
}
