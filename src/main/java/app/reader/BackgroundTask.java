/*
 * Runs one of six background jobs, chosen by kind, with input and extra holding that job's two
 * operands cast to the types the branch expects. The jobs are: posting a screen event as JSON
 * through SpoorTracker's OkHttp client, requesting latest issue info for a list of issues,
 * rendering a page bitmap, grouping an issue's pages into ReplicaData sections, deleting an
 * article row from a collection, and returning the "items" array of a JSON response. kind and both
 * operands are fixed at construction. Passing objects that do not match the kind fails with a
 * ClassCastException only when call runs.
 */
package app.reader;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.newspaperdirect.pressreader.android.SpoorEvent;
import com.newspaperdirect.pressreader.android.core.Service;
import com.newspaperdirect.pressreader.android.newspaperview.BaseRenderView;
import com.newspaperdirect.pressreader.android.newspaperview.PageRenderer;

import document.ArticleLayoutInfo;
import fe.Article;
import document.IssuePages;

import okhttp3.RequestBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import spoor.SpoorTracker;

import catalog.Issue;

import le.IssueItem;

import library.CollectionRepository;
import library.ItemsLoader;

import kotlin.jvm.internal.Intrinsics;

import storage.DatabaseHelper;

import requests.IssueInfoRequest;

import replica.ArticleItem;
import replica.ReplicaData;
import replica.PageInfo;
import replica.SectionArticles;

import profile.UserProfile;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import support.SpoorPostCallback;

import zt.Logger;

import okhttp3.internal.connection.RealCall;

public final class BackgroundTask implements Callable {
    /**
     * Values 0 to 4 each select a case; any other value, such as 5 or -1, runs the items-array
     * branch.
     */
    public final int kind;
    public final Object input;
    public final Object extra;

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                // input is the screen and extra is the name, both cast to String.
                String screen = (String) this.input;
                String name = (String) this.extra;
                Intrinsics.checkNotNullParameter(screen, "$screen");
                SpoorTracker spoorTracker = SpoorTracker.instance;
                // A missing tracker throws outside the try below, so the exception reaches the
                // caller. A missing id is thrown inside the try and caught, so call still returns
                // Unit.
                if (spoorTracker != null) {
                    try {
                        String spoorId = spoorTracker.spoorId;
                        if (spoorId != null) {
                            SpoorEvent event = new SpoorEvent(screen, name, spoorId, spoorTracker.properties);
                            Request.Builder builder = new Request.Builder();
                            builder.url("https://events.example/ingest");
                            builder.addHeader("Accept", "application/json");
                            builder.addHeader("Content-Type", "application/json");
                            RequestBody.Companion companion = RequestBody.Companion;
                            String toJson = spoorTracker.gson.toJson(event);
                            Intrinsics.checkNotNullExpressionValue(toJson, "gson.toJson(spoorEvent)");
                            // The body gets no media type; the JSON Content-Type comes from the
                            // header added above.
                            builder.method("POST", companion.create(toJson, null));
                            Request request = builder.build();
                            OkHttpClient httpClient = spoorTracker.httpClient;
                            RealCall call = new RealCall(httpClient, request, false);
                            // enqueue is asynchronous, so call returns Unit before any response
                            // arrives; the outcome goes to SpoorPostCallback.
                            call.enqueue(new SpoorPostCallback());
                        } else {
                            throw new RuntimeException("Spoor id is not set");
                        }
                    } catch (RuntimeException e) {
                        Logger.instance.d(e);
                    }
                    return Unit.INSTANCE;
                }
                throw new RuntimeException("Spoor is not initialized");
            case 1:
                // input is a List of Issue and extra is the Service used to execute the request.
                List list = (List) this.input;
                Service service = (Service) this.extra;
                IssueInfoRequest issueInfoRequest = new IssueInfoRequest("get-latest-issue-info", true);
                // The body is the cids wrapped in tags; for example, issues "a" and "b" give
                // "<cid>a</cid><cid>b</cid>". An empty list gives an empty body, and a null cid is
                // appended as "null".
                StringBuilder sb = new StringBuilder();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    sb.append("<cid>");
                    sb.append(((Issue) iterator.next()).cid);
                    sb.append("</cid>");
                }
                issueInfoRequest.body = sb.toString();
                issueInfoRequest.execute(service, null);
                return issueInfoRequest.result;
            case 2:
                // input is the render worker and extra is the request naming the page to render.
                PageRenderer renderer = (BaseRenderView.RenderWorker) this.input;
                BaseRenderView.RenderRequest renderRequest = (BaseRenderView.RenderRequest) this.extra;
                Objects.requireNonNull(renderer);
                Bitmap bitmap = renderer.renderPage(renderRequest.page);
                // The rendered page is only valid if it is still the one being requested
                if (renderer.state.page == renderRequest.page) {
                    return bitmap;
                }
                // A stale page throws a RuntimeException with no message, so the outdated bitmap
                // is never returned.
                throw new RuntimeException();
            case 3:
                IssueItem issueItem = (IssueItem) this.input;
                Service itemService = (Service) this.extra;
                // Pages are loaded only when the item exists and has none yet. The loaded pages
                // are stored on the item, so later runs reuse them.
                if ((issueItem == null ? null : issueItem.pages) == null && issueItem != null) {
                    issueItem.pages = IssuePages.load(issueItem);
                }
                ReplicaData replicaData = new ReplicaData();
                replicaData.descriptor = issueItem != null ? issueItem.getDescriptor() : null;
                replicaData.service = itemService;
                replicaData.title = "";
                // Maps section name to SectionArticles. Insertion order keeps sections in the
                // order they first appear in the pages.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                if (issueItem != null) {
                    IssuePages issuePages = issueItem.pages;
                    if (issuePages != null) {
                        Iterable<ArticleLayoutInfo> pages = issuePages.getPages(false);
                        if (pages != null) {
                            ArrayList arrayList = new ArrayList();
                            for (Object next : pages) {
                                ArticleLayoutInfo articleLayoutInfo = (ArticleLayoutInfo) next;
                                String pageName = articleLayoutInfo.name;
                                Intrinsics.checkNotNullExpressionValue(pageName, "page.name");
                                // Every page is registered, whether or not it has articles. Two
                                // pages with the same number leave only the later one.
                                replicaData.pages.put(articleLayoutInfo.number, new PageInfo(String.valueOf(articleLayoutInfo.number), pageName, articleLayoutInfo.size.width, articleLayoutInfo.size.height));
                                Collection collection = articleLayoutInfo.articles;
                                // Only pages that carry articles are grouped into sections
                                if (!(collection != null && !collection.isEmpty())) {
                                    // Pages with a null or empty article list are dropped from
                                    // grouping, though they remain in replicaData.pages.
                                    next = null;
                                }
                                if (next != null) {
                                    arrayList.add(next);
                                }
                            }
                            Iterator pageIterator = arrayList.iterator();
                            while (pageIterator.hasNext()) {
                                ArticleLayoutInfo page = (ArticleLayoutInfo) pageIterator.next();
                                ArrayList sectionItems = new ArrayList();
                                SectionArticles sectionArticles = (SectionArticles) linkedHashMap.get(page.section);
                                Iterable<Article> iterable = page.articles;
                                Intrinsics.checkNotNullExpressionValue(iterable, "page.articles");
                                ArrayList articleItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                for (Article article : iterable) {
                                    // The current profile is read again for each article, so each
                                    // ArticleItem carries the profile id at that moment.
                                    UserProfile userProfile = (UserProfile) UserProfile.current().getValue();
                                    String profileId = userProfile != null ? userProfile.id : null;
                                    Intrinsics.checkNotNullExpressionValue(article, "article");
                                    ArticleItem articleItem = new ArticleItem(profileId, article);
                                    articleItem.section = page.section;
                                    articleItems.add(articleItem);
                                }
                                sectionItems.addAll(CollectionsKt.toList(articleItems));
                                // Articles from a page whose section already exists are appended
                                // to it, even across other sections. For example, pages News,
                                // Sports, News give two sections, with News holding the first and
                                // third pages' articles.
                                if (sectionItems.size() > 0) {
                                    if (sectionArticles != null) {
                                        sectionArticles.articles.addAll(sectionItems);
                                    } else {
                                        String sectionKey = page.section;
                                        Intrinsics.checkNotNullExpressionValue(sectionKey, "page.section");
                                        String sectionName = page.section;
                                        Intrinsics.checkNotNullExpressionValue(sectionName, "page.section");
                                        linkedHashMap.put(sectionKey, new SectionArticles(sectionName, sectionItems));
                                    }
                                }
                            }
                        }
                    }
                }
                ArrayList<SectionArticles> sections = replicaData.sections;
                Collection values = linkedHashMap.values();
                Intrinsics.checkNotNullExpressionValue(values, "sectionArticles.values");
                sections.addAll(values);
                // With no sections, which includes a null issueItem or no page with articles, the
                // task throws "No data" instead of returning empty data.
                if (!replicaData.sections.isEmpty()) {
                    return replicaData;
                }
                throw new RuntimeException("No data");
            case 4:
                CollectionRepository collectionRepository = (CollectionRepository) this.input;
                Article article = (Article) this.extra;
                // input is the repository and extra is the article whose row is removed.
                Intrinsics.checkNotNullParameter(collectionRepository, "this$0");
                DatabaseHelper databaseHelper = collectionRepository.database;
                String collectionId = collectionRepository.collectionId;
                String articleId = article.getLongArticleId();
                Intrinsics.checkNotNullExpressionValue(articleId, "article.longArticleId");
                Objects.requireNonNull(databaseHelper);
                Intrinsics.checkNotNullParameter(collectionId, "collectionId");
                SQLiteDatabase database = databaseHelper.openHelper.getDatabase();
                if (database != null) {
                    try {
                        // Only rows matching both the article id and the collection id are
                        // deleted. A null database or a failed delete still returns Unit, because
                        // exceptions are caught here.
                        database.delete("articles", "article_id=? AND collection_id=?", new String[]{articleId, collectionId});
                    } catch (Exception e) {
                        Logger.instance.d(e);
                    }
                }
                return Unit.INSTANCE;
            default:
                ItemsLoader itemsLoader = (ItemsLoader) this.input;
                JsonElement jsonElement = (JsonElement) this.extra;
                // loaded is set before parsing, so it stays true even if the element is not an
                // object or lacks "items" and the next step throws.
                itemsLoader.loaded = true;
                return jsonElement.getAsJsonObject().get("items").getAsJsonArray();
        }
    }

    /**
     * The argument order is input, extra, kind; kind comes last even though it selects the branch.
     */
    public BackgroundTask(Object input, Object extra, int kind) {
        this.kind = kind;
        this.input = input;
        this.extra = extra;
    }
}
