/*
 * A reader screen whose article, view options and source config are fields set by whoever creates
 * it.
 */
package fragments;

import androidx.fragment.app.Fragment;

import articles.ArticleSourceConfig;
import fe.Article;
import viewer.ArticleViewOptions;

/** The article reader's screen. */
public final class ArticleFragment extends Fragment {
    public Article article;
    public ArticleViewOptions viewOptions;
    public ArticleSourceConfig sourceConfig;
}
