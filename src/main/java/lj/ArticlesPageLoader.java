package lj;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import fe.Article;
import vn.Observable;

/** Loads the article list page by page; token asks for the next page. */
public final class ArticlesPageLoader {
    public boolean endReached;
    public String token;

    public Observable<List<Article>> parseArticles(JsonArray articles) {
        return Observable.just(new Gson().fromJson(articles, new TypeToken<List<Article>>() { }.getType()));
    }
}
