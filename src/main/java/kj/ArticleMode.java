/*
 * Two display modes for an article, passed to the router's openArticleView.
 */
package kj;

public enum ArticleMode {
    Default, TopNews
}
