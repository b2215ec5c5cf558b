package app;

import static org.junit.Assert.*;

import android.util.Pair;
import android.view.View;
import com.google.gson.*;
import com.newspaperdirect.pressreader.android.core.Service;
import com.newspaperdirect.pressreader.android.core.catalog.books.model.*;
import com.newspaperdirect.pressreader.android.publications.model.FeaturedContentRecommendedResponse;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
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

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
	BackendServer backend = new BackendServer();
	Service svc = new Service();
	AppInstance app;

	@Before
	public void setUp() throws IOException {
		AppInstance.init(RuntimeEnvironment.getApplication());
		app = AppInstance.get();
		svc.id = 1;
		svc.baseUrl = backend.start();
		app.serviceManager.activeService = svc;
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	static Object ap(Object a, int f, Object v) {
		Object[] r = {new TaskDispatcher(a, f).apply(v)};
		if (r[0] instanceof Observable) ((Observable<?>) r[0]).subscribe(x -> r[0] = x);
		return r[0];
	}

	static JsonElement js(String s) {
		return JsonParser.parseString(s);
	}

	static <T> T gs(String j, Class<T> c) {
		return new Gson().fromJson(j, c);
	}

	Path file(String n) {
		return app.context.getFilesDir().toPath().resolve(n);
	}

	@Test
	public void availableIssue() {
		var l = new uc.ServiceInfoLoader();
		var i = gs("{'cid':'abc','isAvailable':true}", catalog.Issue.class);
		l.catalog.issues.add(i);
		l.settings.cid = "abc";
		var s = "" + ap(l, 0, null);
		l.settings.service = svc;
		s += ap(l, 0, null);
		i.serviceId = 1;
		s += ap(l, 0, null);
		i.isAvailable = false;
		assertEquals("falsefalsetruefalse", s + ap(l, 0, null));
	}

	@Test
	public void valuesPassedOn() {
		assertEquals("s", ap("s", 1, 5));
		List<?> n = List.of(1), d = List.of(2);
		var z = (wo.ZipResult) ap(n, 10, d);
		assertTrue(z.first == d && z.second == n);
		var h = new af.BookLicenseHandler();
		var b = new Book();
		h.repository.books.put("b", b);
		var p = (jo.PairResult) ap(h, 3, gs("{'bookId':'b'}", BookActiveLicense.class));
		assertTrue(p.first == b && p.second == pe.SubscriptionStatus.INSTANCE);
		var r = new xk.CollectionsRepository();
		assertTrue(ap(new xk.CollectionsRepository.CollectionsLoader(r), 15, d) == r.state && r.state.content.collections == d);
		var e = new q2.ArticleEventHandler();
		e.lastResult = b;
		assertTrue(ap(e, 17, new ArticleEvent(d)) == d && e.lastResult == null);
	}

	@Test
	public void jsonParsedOrRefused() {
		var fp = new pm.FeaturedJsonParser();
		assertEquals("a", ((FeaturedContentRecommendedResponse) ap(fp, 2, js("{'items':[{'data':{'cid':'a'}}]}"))).items.get(0).data.cid);
		assertEquals("Invalid non-JSON response", assertThrows(IOException.class, () -> ap(fp, 2, js("[]"))).getMessage());
		var bl = new bf.BookDetailLoader();
		assertEquals("t", ((Book) ap(bl, 4, js("{'title':'t'}"))).title);
		assertNull(ap(bl, 4, js("[]")));
		assertEquals("p", ((List<BookPurchaseProduct>) ap(new bf.PurchaseListLoader(), 5, js("[{'productId':'p'}]"))).get(0).productId);
	}

	@Test
	public void layoutHeightCapped() throws IOException {
		layout(600, "166x500 500");
		RuntimeEnvironment.setQualifiers("sw600dp");
		layout(600, "110x330 330");
		layout(1200, "166x500 500");
	}

	void layout(int screenWidth, String size) throws IOException {
		Files.writeString(file("p_null.json"), "[{'size':{'width':100,'height':300}}]");
		var items = List.of(gs("[{},{'cid':'p'},{'thumbnailWidth':1,'thumbnailHeight':1}]", IssueItem[].class));
		var l = gs("{'itemWidth':400,'appLocationHeight':1000,'screenWidth':" + screenWidth + "}", qh.PublicationListLayout.class);
		ap(l, 7, items);
		assertEquals(items, l.items);
		assertEquals("0 300 " + size, items.get(0).thumbnailHeight + " " + items.get(1).thumbnailHeight + " " + l.itemWidth + "x"
				+ l.itemHeight + " " + app.userSettings().preferences.getInt("publications_last_calculated_height", 0));
	}

	@Test
	public void purchasedCidsAskedOfTheBackend() {
		var l = new yh.IssuesLoader();
		l.getIssuesResponse.service = svc;
		var rs = java.util.stream.Stream.of("'abc'", "", "'zzz'")
				.map(i -> new com.android.billingclient.api.PurchaseHistoryRecord("{'productIds':[" + i + "]}", "")).toList();
		assertEquals("[abc, zzz]", ((JsonObject) ap(l, 8, rs)).keySet().toString());
	}

	@Test
	public void featuredStoredInOrder() {
		var db = app.databaseHelper.openDatabase();
		db.execSQL("INSERT INTO newspapers VALUES ('a',1,0,0),('b',1,0,0),('c',1,1,5),('a',2,1,3)");
		var ev = new ArrayList<>();
		EventBus.bus.observe(CatalogRefreshEvent.class).subscribe(ev::add);
		var r = gs("{'items':[{'data':{'cid':'b'}},{'data':{'cid':'a'}}]}", FeaturedContentRecommendedResponse.class);
		for (int i = 0; i < 2; i++) {
			assertSame(r, ap(svc, 9, r));
			assertEquals("a12,b11,c00,a13", android.database.DatabaseUtils.stringForQuery(db,
					"SELECT group_concat(cid||title_is_featured||featured_order_num) FROM newspapers", null));
			assertEquals(1, ev.size());
			db.execSQL("CREATE TRIGGER IF NOT EXISTS f UPDATE ON newspapers WHEN NEW.title_is_featured BEGIN SELECT RAISE(ABORT,''); END");
		}
		assertFalse(ShadowLog.getLogsForTag("Reader").isEmpty());
	}

	@Test
	public void articleLists() {
		var p = new IssueListPresenter();
		var a = new Article();
		var es = List.of(new SectionHeader("s", 0), new ArticleListItem(a, null));
		p.highlightQuery = "q";
		assertSame(es, ap(p, 11, es));
		assertEquals("q", a.highlightQuery);
		var l = new ArticlesPageLoader();
		var r = (List<?>) ap(l, 12, js("{'Articles':[{'articleId':'x'}],'Token':'t'}"));
		assertEquals("x t false", ((Article) r.get(0)).articleId + " " + l.token + " " + l.endReached);
		r = (List<?>) ap(l, 12, js("{'Articles':[]}"));
		assertTrue(l.endReached && r.size() == 1 && r.get(0) instanceof EmptyArticleItem);
		for (String s : new String[]{"{}", "{'Articles':1}"}) {
			assertEquals("Something went wrong", assertThrows(RuntimeException.class, () -> ap(l, 12, js(s))).getCause().getMessage());
		}
	}

	@Test
	public void issueLayoutBySection() {
		var p = new IssueLayoutPresenter();
		p.issueLayout.myLibraryItem = gs("{'cid':'c','issueDateString':'d','languageIso':'fr'}", IssueItem.class);
		p.mTranslationIso = "en";
		var da = gs("[{'articleId':'a','layoutInfo':{'sectionName':'N'},'style':{}},"
				+ "{'articleId':'b','layoutInfo':{'sectionName':'N','sectionIndex':1}},{'articleId':'c','layoutInfo':{'sectionName':'S'}}]", Article[].class);
		p.issueLayout.displayArticles = List.of(da);
		var r = (List<?>) ap(p, 13, List.of(gs("[{'articleId':'a'},{'articleId':'b'},{'articleId':'a'},{'articleId':'c'}]", Article[].class)));
		var s = "";
		for (Object o : r) {
			s += o instanceof SectionHeader ? ((SectionHeader) o).name : ((ArticleListItem) o).article.displayLayout;
		}
		assertEquals("NleadlistSlead", s);
		assertTrue(p.articlesLoaded && ((ArticleListItem) r.get(1)).article.style == da[0].style);
		var t = app.context.getSharedPreferences("translations", 0);
		assertEquals("{c_d=en, c_d_from=fr}", new TreeMap<>(t.getAll()).toString());
		t.edit().clear().commit();
		ap(p, 13, List.of());
		assertTrue(t.getAll().isEmpty());
	}

	@Test
	public void collectionAddedToTheCache() throws IOException {
		var f = file("collections_cache");
		Files.writeString(f, "[1]");
		var j = "{'type':'t','name':'n','isPublic':true,'handle':'h'}";
		var k = "{'type':'t','name':'n','isPublic':true,'cid':'k'}";
		for (var c : new String[]{j, k.replace("}", ",'handle':'h'}")}) {
			ap(new rj.CollectionSaver(), 14, gs(c, com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection.class));
		}
		assertEquals(js("[1," + j + "," + k + "]"), js(Files.readString(f)));
	}

	@Test
	public void refusedLicenceClearsPendingCid() {
		var p = new ml.IssueAccessPresenter(app.config, new licensing.LicenseService());
		var s = new ue.IssueAccessStatus();
		p.model.issue.newspaper.pendingCid = "abc";
		assertSame(s, ap(p, 16, s));
		assertNull(p.model.issue.newspaper.pendingCid);
	}

	@Test
	public void hotspotButtonFollowsThePair() {
		var b = new com.newspaperdirect.pressreader.android.core.hotzone.ui.HotSpotFloatingButton(app.context);
		new TaskDispatcher(b, 0).accept(Pair.create(true, true));
		assertTrue(b.getVisibility() == View.VISIBLE && b.isActivated());
		new TaskDispatcher(b, 0).accept(Pair.create(false, null));
		assertTrue(b.getVisibility() == View.GONE && !b.isActivated());
	}

	@Test
	public void changedReadingStatusShownAndSent() {
		var p = new mi.ArticleViewPresenter(gs("{'articleId':'a'}", Article.class));
		var ev = new ArrayList<>();
		EventBus.bus.observe(ReloadEvent.class).subscribe(ev::add);
		var d = new TaskDispatcher(p, 1);
		d.accept(Pair.create(new ReadingStatus(2), null));
		assertEquals("2 2 1 1", p.readingStatus.value + " " + backend.readingStatus.get("a") + " " + p.refreshCount + " " + ev.size());
		ShadowLooper.idleMainLooper();
		d.accept(Pair.create(new ReadingStatus(2), "x"));
		d.accept(Pair.create(new ReadingStatus(0), null));
		assertEquals("3 2 1", p.refreshCount + " " + ev.size() + " " + p.disposables.size());
	}
}
