package articles;

/** Where an opened article comes from; the reader falls back to ArticleDefaults.DEFAULT. */
public class ArticleSourceConfig {
}
