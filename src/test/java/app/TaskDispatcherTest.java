/*
 * Robolectric tests of TaskDispatcher, which is built from a target object and an integer selector
 * and is used both as a function through apply and as a consumer through accept. Each test builds
 * the target a selector expects, then checks the value returned or the state the call leaves
 * behind. setUp initializes AppInstance and points the active service at a BackendServer on
 * loopback, which tearDown stops, so calls that go over the network reach local handlers. dispatch
 * unwraps an Observable result only when it emits during subscribe; otherwise it returns the
 * Observable itself.
 */
package app;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;
import android.view.View;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.gson.*;
import com.newspaperdirect.pressreader.android.core.Service;
import com.newspaperdirect.pressreader.android.core.catalog.books.model.*;
import com.newspaperdirect.pressreader.android.core.hotzone.ui.HotSpotFloatingButton;
import com.newspaperdirect.pressreader.android.publications.model.FeaturedContentRecommendedResponse;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import app.handlers.TaskDispatcher;
import backend.BackendServer;
import ce.ReadingStatus;
import fe.Article;
import le.IssueItem;
import lj.*;
import mf.AppInstance;
import oj.*;
import ud.*;
import vn.Observable;
import wk.EventBus;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    private final BackendServer backend = new BackendServer();
    private final Service service = new Service();
    private AppInstance app;

    @Before
    public void setUp() throws IOException {
        // AppInstance is initialized in each setUp, before the service is attached, so every test
        // works on the app's serviceManager, settings and database.
        AppInstance.init(RuntimeEnvironment.getApplication());
        app = AppInstance.get();
        // availableIssue later gives issue.serviceId this same value 1. The rows that
        // featuredStoredInOrder expects to change also have 1 in their second column.
        service.id = 1;
        // start() binds a free loopback port, so the base URL points the code under test at this
        // test's server.
        service.baseUrl = backend.start();
        app.serviceManager.activeService = service;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Object dispatch(Object arg, int flag, Object value) {
        // A one-element array lets the subscribe lambda replace the value. A value emitted during
        // subscribe replaces the Observable; otherwise the Observable is returned unchanged.
        Object[] result = {new TaskDispatcher(arg, flag).apply(value)};
        if (result[0] instanceof Observable) ((Observable<?>) result[0]).subscribe(x -> result[0] = x);
        return result[0];
    }

    private static JsonElement json(String text) {
        // JsonParser reads leniently, which lets the test literals use single quotes.
        return JsonParser.parseString(text);
    }

    private static <T> T parse(String text, Class<T> type) {
        // Gson's fromJson also reads leniently, so single-quoted literals parse here too.
        return new Gson().fromJson(text, type);
    }

    private Path file(String name) {
        return app.context.getFilesDir().toPath().resolve(name);
    }

    @Test
    public void availableIssue() {
        var loader = new uc.ServiceInfoLoader();
        var issue = parse("{'cid':'abc','isAvailable':true}", catalog.Issue.class);
        loader.catalog.issues.add(issue);
        loader.settings.cid = "abc";
        // The "" prefix makes the four booleans join as text. The cid alone gives false, and the
        // active service on settings still gives false. An issue.serviceId of 1, equal to
        // service.id, gives true, and isAvailable false turns it back to false.
        var results = "" + dispatch(loader, 0, null);
        loader.settings.service = service;
        results += dispatch(loader, 0, null);
        issue.serviceId = 1;
        results += dispatch(loader, 0, null);
        issue.isAvailable = false;
        assertEquals("falsefalsetruefalse", results + dispatch(loader, 0, null));
    }

    @Test
    public void valuesPassedOn() {
        // Selector 1 returns its stored argument and ignores the value passed in.
        assertEquals("s", dispatch("s", 1, 5));
        List<?> newspapers = List.of(1), data = List.of(2);
        // Selector 10 pairs the value passed in first and the stored list second, both checked by
        // identity, not as copies.
        var zip = (kotlin.Pair) dispatch(newspapers, 10, data);
        assertTrue(zip.getFirst() == data && zip.getSecond() == newspapers);
        var handler = new af.BookLicenseHandler();
        var book = new Book();
        handler.repository.books.put("b", book);
        // Selector 3 looks the license's bookId up in the handler's repository and pairs that Book
        // with SubscriptionStatus.INSTANCE.
        var pair = (kotlin.Pair) dispatch(handler, 3, parse("{'bookId':'b'}", BookActiveLicense.class));
        assertTrue(pair.getFirst() == book && pair.getSecond() == pe.SubscriptionStatus.INSTANCE);
        var repository = new xk.CollectionsRepository();
        var loader = new xk.CollectionsRepository.CollectionsLoader(repository);
        // Selector 15 puts the value into the repository state's collections and returns that same
        // state object.
        assertTrue(dispatch(loader, 15, data) == repository.state && repository.state.content.collections == data);
        var events = new q2.ArticleEventHandler();
        events.lastResult = book;
        // Selector 17 returns the event's data and clears the handler's lastResult.
        assertTrue(dispatch(events, 17, new ArticleEvent(data)) == data && events.lastResult == null);
    }

    @Test
    public void jsonParsedOrRefused() {
        var parser = new pm.FeaturedJsonParser();
        // Selector 2 maps a JSON object onto FeaturedContentRecommendedResponse, down to the
        // nested item data.
        var featured = (FeaturedContentRecommendedResponse) dispatch(parser, 2, json("{'items':[{'data':{'cid':'a'}}]}"));
        assertEquals("a", featured.items.get(0).data.cid);
        // A JSON array is refused with an IOException carrying this message. Selector 4 below
        // answers an array with null instead.
        assertEquals("Invalid non-JSON response", assertThrows(IOException.class, () -> dispatch(parser, 2, json("[]"))).getMessage());
        var details = new bf.BookDetailLoader();
        assertEquals("t", ((Book) dispatch(details, 4, json("{'title':'t'}"))).title);
        assertNull(dispatch(details, 4, json("[]")));
        // Selector 5 reads a JSON array into a list of BookPurchaseProduct.
        var products = (List<BookPurchaseProduct>) dispatch(new bf.PurchaseListLoader(), 5, json("[{'productId':'p'}]"));
        assertEquals("p", products.get(0).productId);
    }

    @Test
    public void layoutHeightCapped() throws IOException {
        // Each call expects thumbnail heights 0 and 300, the item width and height, and the value
        // stored under publications_last_calculated_height, which must equal the item height.
        layout(600, "166x500 500");
        // The qualifier stays set for the rest of the test, so both later calls run as a sw600dp
        // device. Only the screen width differs: 600 gives 110x330, and 1200 gives 166x500 again.
        RuntimeEnvironment.setQualifiers("sw600dp");
        layout(600, "110x330 330");
        layout(1200, "166x500 500");
    }

    private void layout(int screenWidth, String size) throws IOException {
        // The file is rewritten before each layout so every call sees the same size. The item with
        // cid p is expected to take its height 300, and the item without a cid 0.
        Files.writeString(file("p_null.json"), "[{'size':{'width':100,'height':300}}]");
        var items = List.of(parse("[{},{'cid':'p'},{'thumbnailWidth':1,'thumbnailHeight':1}]", IssueItem[].class));
        var layout = parse("{'itemWidth':400,'appLocationHeight':1000,'screenWidth':" + screenWidth + "}", qh.PublicationListLayout.class);
        dispatch(layout, 7, items);
        // Selector 7 keeps the very list passed in.
        assertEquals(items, layout.items);
        assertEquals("0 300 " + size, items.get(0).thumbnailHeight + " " + items.get(1).thumbnailHeight + " " + layout.itemWidth + "x"
                + layout.itemHeight + " " + app.userSettings().preferences.getInt("publications_last_calculated_height", 0));
    }

    @Test
    public void purchasedCidsAskedOfTheBackend() {
        var loader = new yh.IssuesLoader();
        loader.getIssuesResponse.service = service;
        var records = new ArrayList<PurchaseHistoryRecord>();
        // Three records, the middle one with an empty productIds list.
        for (String product : new String[]{"'abc'", "", "'zzz'"}) {
            records.add(new PurchaseHistoryRecord("{'productIds':[" + product + "]}", ""));
        }
        // BackendServer answers with one key per <cid> in the request, so the key set shows the
        // request carried abc and zzz and nothing for the empty record.
        assertEquals("[abc, zzz]", ((JsonObject) dispatch(loader, 8, records)).keySet().toString());
    }

    @Test
    public void featuredStoredInOrder() {
        SQLiteDatabase db = app.databaseHelper.openDatabase();
        // The first three rows have 1 in the second column, like service.id. The last row, with 2,
        // starts featured with order 3.
        db.execSQL("INSERT INTO newspapers VALUES ('a',1,0,0),('b',1,0,0),('c',1,1,5),('a',2,1,3)");
        var events = new ArrayList<>();
        EventBus.bus.observe(CatalogRefreshEvent.class).subscribe(events::add);
        var response = parse("{'items':[{'data':{'cid':'b'}},{'data':{'cid':'a'}}]}", FeaturedContentRecommendedResponse.class);
        // The second pass runs after the trigger below aborts any update that sets
        // title_is_featured. The unchanged expectations then require the response to come back and
        // no second CatalogRefreshEvent to be published.
        for (int i = 0; i < 2; i++) {
            assertSame(response, dispatch(service, 9, response));
            // The response order sets the featured order: b, listed first, gets 1 and a gets 2. c,
            // featured before but absent from the response, is reset to 0 and 0. The row with 2 in
            // its second column is left as it was.
            assertEquals("a12,b11,c00,a13", DatabaseUtils.stringForQuery(db,
                    "SELECT group_concat(cid||title_is_featured||featured_order_num) FROM newspapers", null));
            assertEquals(1, events.size());
            db.execSQL("CREATE TRIGGER IF NOT EXISTS f UPDATE ON newspapers WHEN NEW.title_is_featured BEGIN SELECT RAISE(ABORT,''); END");
        }
        // Something must be logged under the tag Reader; the only failure the test provokes is the
        // trigger's abort.
        assertFalse(ShadowLog.getLogsForTag("Reader").isEmpty());
    }

    @Test
    public void articleLists() {
        var presenter = new IssueListPresenter();
        var article = new Article();
        var entries = List.of(new SectionHeader("s", 0), new ArticleListItem(article, null));
        presenter.highlightQuery = "q";
        // Selector 11 returns the same list and sets the presenter's highlight query on the
        // article inside the article row.
        assertSame(entries, dispatch(presenter, 11, entries));
        assertEquals("q", article.highlightQuery);
        var loader = new ArticlesPageLoader();
        // Selector 12 turns a page into its articles, storing Token on the loader and leaving
        // endReached false.
        var page = (List<?>) dispatch(loader, 12, json("{'Articles':[{'articleId':'x'}],'Token':'t'}"));
        assertEquals("x t false", ((Article) page.get(0)).articleId + " " + loader.token + " " + loader.endReached);
        // A page with an empty Articles list and no Token marks the end and yields one
        // EmptyArticleItem row.
        page = (List<?>) dispatch(loader, 12, json("{'Articles':[]}"));
        assertTrue(loader.endReached && page.size() == 1 && page.get(0) instanceof EmptyArticleItem);
        // A missing Articles field and a non-array one both fail, with the message on the cause of
        // the RuntimeException.
        for (String body : new String[]{"{}", "{'Articles':1}"}) {
            Exception e = assertThrows(RuntimeException.class, () -> dispatch(loader, 12, json(body)));
            assertEquals("Something went wrong", e.getCause().getMessage());
        }
    }

    @Test
    public void issueLayoutBySection() {
        var presenter = new IssueLayoutPresenter();
        presenter.issueLayout.myLibraryItem = parse("{'cid':'c','issueDateString':'d','languageIso':'fr'}", IssueItem.class);
        presenter.mTranslationIso = "en";
        // The displayed articles put a and b in section N and c in S. Only b has a sectionIndex,
        // 1, and only a has a style.
        var shown = parse("[{'articleId':'a','layoutInfo':{'sectionName':'N'},'style':{}},{'articleId':'b',"
                + "'layoutInfo':{'sectionName':'N','sectionIndex':1}},{'articleId':'c','layoutInfo':{'sectionName':'S'}}]", Article[].class);
        presenter.issueLayout.displayArticles = List.of(shown);
        // The loaded list repeats a, so four articles are expected to give five rows: two headers
        // and three articles.
        var articles = parse("[{'articleId':'a'},{'articleId':'b'},{'articleId':'a'},{'articleId':'c'}]", Article[].class);
        var items = (List<?>) dispatch(presenter, 13, List.of(articles));
        var rows = "";
        for (Object item : items) {
            rows += item instanceof SectionHeader ? ((SectionHeader) item).name : ((ArticleListItem) item).article.displayLayout;
        }
        // Each row prints as a header name or a layout: N, a as lead, b as list, S, c as lead.
        assertEquals("NleadlistSlead", rows);
        // The row for a carries the style object of the displayed a, the same reference.
        assertTrue(presenter.articlesLoaded && ((ArticleListItem) items.get(1)).article.style == shown[0].style);
        var translations = app.context.getSharedPreferences("translations", 0);
        // The translation target en is stored under cid_issueDateString, c_d, and the issue
        // language fr under that key plus _from. TreeMap only sorts the keys for a stable string.
        assertEquals("{c_d=en, c_d_from=fr}", new TreeMap<>(translations.getAll()).toString());
        translations.edit().clear().commit();
        // With an empty list nothing is written to the translation preferences.
        dispatch(presenter, 13, List.of());
        assertTrue(translations.getAll().isEmpty());
    }

    @Test
    public void collectionAddedToTheCache() throws IOException {
        Files.writeString(file("collections_cache"), "[1]");
        var withHandle = "{'type':'t','name':'n','isPublic':true,'handle':'h'}";
        var withCid = "{'type':'t','name':'n','isPublic':true,'cid':'k'}";
        // The second collection has both a cid and a handle.
        for (var collection : new String[]{withHandle, withCid.replace("}", ",'handle':'h'}")}) {
            dispatch(new rj.CollectionSaver(), 14, parse(collection, Collection.class));
        }
        // Both collections are appended after the existing entry 1, and the one with a cid is
        // stored without its handle. Comparing JsonElements ignores spacing and quote style.
        assertEquals(json("[1," + withHandle + "," + withCid + "]"), json(Files.readString(file("collections_cache"))));
    }

    @Test
    public void refusedLicenceClearsPendingCid() {
        var presenter = new ml.IssueAccessPresenter(app.config, new licensing.LicenseService());
        var status = new ue.IssueAccessStatus();
        presenter.model.issue.newspaper.pendingCid = "abc";
        // Selector 16 returns the status object unchanged and clears the model's pendingCid.
        assertSame(status, dispatch(presenter, 16, status));
        assertNull(presenter.model.issue.newspaper.pendingCid);
    }

    @Test
    public void hotspotButtonFollowsThePair() {
        var button = new HotSpotFloatingButton(app.context);
        // Through accept, selector 0 on a button consumes a Pair instead of returning a value.
        var dispatcher = new TaskDispatcher(button, 0);
        // (true, true) shows and activates the button; (false, null) below hides it and clears
        // activation.
        dispatcher.accept(Pair.create(true, true));
        assertTrue(button.getVisibility() == View.VISIBLE && button.isActivated());
        dispatcher.accept(Pair.create(false, null));
        assertTrue(button.getVisibility() == View.GONE && !button.isActivated());
    }

    @Test
    public void changedReadingStatusShownAndSent() throws Exception {
        var presenter = new mi.ArticleViewPresenter(parse("{'articleId':'a'}", Article.class));
        var reloads = new ArrayList<>();
        EventBus.bus.observe(ReloadEvent.class).subscribe(reloads::add);
        var dispatcher = new TaskDispatcher(presenter, 1);
        // The call finishes asynchronously. The loop sleeps 10 ms and runs the main looper's
        // queued tasks up to 500 times, about 5 s, until refreshCount reaches 2.
        dispatcher.accept(Pair.create(new ReadingStatus(2), null));
        for (int t = 0; presenter.refreshCount < 2 && t < 500; t++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Expected: the presenter shows status 2, and BackendServer's reading-status handler
        // stored 2 for article a. There are two refreshes and one ReloadEvent.
        assertEquals("2 2 2 1", presenter.readingStatus.value + " " + backend.readingStatus.get("a") + " "
                + presenter.refreshCount + " " + reloads.size());
        // The two further calls are checked without running the looper. Between them they add one
        // refresh and one ReloadEvent and leave one disposable.
        dispatcher.accept(Pair.create(new ReadingStatus(2), "x"));
        dispatcher.accept(Pair.create(new ReadingStatus(0), null));
        assertEquals("3 2 1", presenter.refreshCount + " " + reloads.size() + " " + presenter.disposables.size());
    }
}
