package fragments;

import androidx.fragment.app.Fragment;

import fe.Article;

/** The article info screen. */
public final class ArticleListFragment extends Fragment {
    public Article article;
}
