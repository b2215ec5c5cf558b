package viewer;

/** How the article reader shows an article. */
public final class ArticleViewOptions {
}
