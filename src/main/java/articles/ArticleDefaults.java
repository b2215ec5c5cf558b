/*
 * Holds one shared default ArticleSourceConfig, built once when the class loads.
 */
package articles;

public final class ArticleDefaults {
    public static final ArticleSourceConfig DEFAULT = new ArticleSourceConfig();
}
