package fe;

/** How an article is styled in lists. */
public final class ArticleStyle {
}
