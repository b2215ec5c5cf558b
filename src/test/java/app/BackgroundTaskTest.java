/*
 * Exercises BackgroundTask, whose integer kind selects the job run on input and extra. Kind 0
 * posts a Spoor event, 1 fetches latest issue info per cid, 2 renders a page, 3 builds replica
 * data from a stored page file, 4 removes an article from a collection, and 5 and 7 run an
 * ItemsLoader on JSON. Each test calls the task synchronously against a backend started per test.
 */
package app;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import app.reader.BackgroundTask;
import backend.BackendServer;
import kotlin.Unit;
import catalog.Issue;
import com.google.gson.JsonParser;
import com.newspaperdirect.pressreader.android.core.Service;
import com.newspaperdirect.pressreader.android.newspaperview.BaseRenderView;
import fe.Article;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import le.IssueItem;
import library.CollectionRepository;
import library.ItemsLoader;
import mf.AppInstance;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import replica.*;
import spoor.SpoorTracker;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    BackendServer backend = new BackendServer();
    AppInstance app;

    @Before
    public void setUp() throws Exception {
        AppInstance.init(RuntimeEnvironment.getApplication());
        app = AppInstance.get();
        Service service = new Service();
        service.baseUrl = backend.start();
        app.serviceManager.activeService = service;
    }

    @After
    public void tearDown() {
        backend.stop();
        // The tracker is static, so it is reset here to keep the first assertion of the Spoor test
        // true in any later test run.
        SpoorTracker.instance = null;
    }

    static Object run(Object input, Object extra, int kind) throws Exception {
        return new BackgroundTask(input, extra, kind).call();
    }

    /**
     * Returns the failure message and fails the test if the task completes normally.
     */
    static String fails(Object input, Object extra, int kind) {
        try {
            run(input, extra, kind);
        } catch (Exception e) {
            return e.getMessage();
        }
        throw new AssertionError("no failure");
    }

    static boolean logged(Class<?> type) {
        // Logger writes under tag Reader; this tells whether any entry there carries a throwable
        // of the given type.
        return ShadowLog.getLogsForTag("Reader").stream().anyMatch(l -> type.isInstance(l.throwable));
    }

    @Test
    public void spoorEventIsPostedAndItsFailureLogged() throws Exception {
        // Without a tracker the task throws at once; with a tracker but no spoorId it returns Unit
        // and logs a RuntimeException instead.
        assertEquals("Spoor is not initialized", fails("home", "open", 0));
        SpoorTracker.instance = new SpoorTracker();
        assertSame(Unit.INSTANCE, run("home", "open", 0));
        assertTrue(logged(RuntimeException.class));
        SpoorTracker.instance.spoorId = "s1";
        SpoorTracker.instance.properties = Map.of("k", "v");
        assertSame(Unit.INSTANCE, run("home", "open", 0));
        // With id and properties set, the send failure is logged only after run returns, so the
        // log is polled for up to 20 seconds for an IOException.
        long end = System.currentTimeMillis() + 20000;
        while (!logged(IOException.class) && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(logged(IOException.class));
    }

    static Issue issue(String cid) {
        Issue issue = new Issue();
        issue.cid = cid;
        return issue;
    }

    @Test
    public void latestIssueInfoAsksTheBackendForEachCid() throws Exception {
        Service service = app.serviceManager.activeService;
        // The backend knows only def; an unknown cid maps to JSON null, and an empty list gives an
        // empty object.
        assertEquals("{\"def\":{\"cid\":\"def\",\"title\":\"Weekend Magazine\",\"date\":\"20261128\"},\"zzz\":null}",
                run(List.of(issue("def"), issue("zzz")), service, 1).toString());
        assertEquals("{}", run(List.of(), service, 1).toString());
    }

    @Test
    public void renderKeepsOnlyTheRequestedPage() throws Exception {
        BaseRenderView.RenderWorker worker = new BaseRenderView.RenderWorker();
        worker.state.page = 3;
        // Rendering succeeds only when the request's page equals the worker's current page 3; page
        // 2 throws.
        assertTrue(run(worker, new BaseRenderView.RenderRequest(3), 2) instanceof Bitmap);
        assertThrows(RuntimeException.class, () -> run(worker, new BaseRenderView.RenderRequest(2), 2));
    }

    static IssueItem item(String cid, String pages) throws Exception {
        IssueItem item = new IssueItem();
        item.cid = cid;
        item.issueDateString = "20261201";
        // Page data is read from a file named after the item's descriptor plus .json in the app's
        // files directory, so each item writes its own file.
        Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), item.getDescriptor() + ".json").toPath(), pages);
        return item;
    }

    static String page(int n, String section, String articles) {
        // Builds a lenient JSON page with unquoted keys and single quotes; articles is a raw,
        // comma-separated list of article objects.
        return "{name:'P" + n + "',number:" + n + ",size:{width:10,height:20},section:'" + section + "',articles:[" + articles + "]}";
    }

    @Test
    public void replicaSectionsFollowTheFirstPageWithArticles() throws Exception {
        // Page 1 has no articles, so sections start at page 2: A first, then B. A's articles on
        // page 4 join the A section, giving A:a1 a2 a3 and B:b1.
        ReplicaData data = (ReplicaData) run(item("abc", "[" + page(1, "B", "") + "," + page(2, "A", "{articleId:'a1'}") + ","
                + page(3, "B", "{articleId:'b1'}") + "," + page(4, "A", "{articleId:'a2'},{articleId:'a3'}") + "]"), null, 3);
        // All four pages are kept, including the one without articles, keyed by number in order.
        assertEquals(List.of(1, 2, 3, 4), List.copyOf(data.pages.keySet()));
        String sections = "";
        for (SectionArticles section : data.sections) {
            sections += section.name + ":";
            for (Object item : section.articles) sections += ((ArticleItem) item).section + ((ArticleItem) item).article.articleId + " ";
        }
        assertEquals("A:Aa1 Aa2 Aa3 B:Bb1 ", sections);
        // A null item, an empty page list and pages without articles all fail with No data.
        assertEquals("No data", fails(null, null, 3));
        assertEquals("No data", fails(item("def", "[]"), null, 3));
        assertEquals("No data", fails(item("ghi", "[" + page(1, "A", "") + "]"), null, 3));
    }

    @Test
    public void removeFromCollectionDeletesOnlyThatCollectionsRow() throws Exception {
        SQLiteDatabase db = app.databaseHelper.openDatabase();
        // Rows are (article_id, collection_id); a1 belongs to c1 and c2.
        db.execSQL("INSERT INTO articles VALUES ('a1','c1'),('a1','c2'),('a2','c1')");
        Article article = new Article();
        article.longArticleId = "a1";
        assertSame(Unit.INSTANCE, run(new CollectionRepository(app.databaseHelper, "c1"), article, 4));
        // Sorting before group_concat makes the string independent of row order.
        assertEquals("a1c2,a2c1", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(article_id || collection_id) FROM (SELECT * FROM articles ORDER BY 1, 2)", null));
    }

    @Test
    public void itemsAreReadAndLoadedIsSetEvenWithoutThem() throws Exception {
        ItemsLoader loader = new ItemsLoader();
        // Kind 7 returns the items array; kind 5 on an object without items throws, yet loaded is
        // set in both cases.
        assertEquals(JsonParser.parseString("[1,2]"), run(loader, JsonParser.parseString("{\"items\":[1,2]}"), 7));
        assertTrue(loader.loaded);
        ItemsLoader empty = new ItemsLoader();
        assertThrows(RuntimeException.class, () -> run(empty, JsonParser.parseString("{}"), 5));
        assertTrue(empty.loaded);
    }
}
