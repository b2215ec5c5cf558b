/*
 * Maps values arriving from asynchronous sources to results for many different callers, or applies
 * side effects on delivery, choosing the branch by the flag given at construction. apply casts the
 * captured arg to the owning loader, presenter or parser for that flag and casts arg0 to the
 * incoming value, then returns the mapped result. Several branches write state back into that
 * owner or into app configuration (paging token, layout sizes, translation and load flags,
 * deep-link settings), so a branch can affect later runs. A flag must be paired with the matching
 * owner type and value type, or the first cast throws ClassCastException.
 */
package app.handlers

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import be.Listeners.PayloadListener
import bf.BookDetailLoader
import bf.PurchaseListLoader
import af.BookLicenseHandler
import ce.ReadingStatus
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.newspaperdirect.pressreader.android.core.Service
import com.newspaperdirect.pressreader.android.core.catalog.books.model.Book
import com.newspaperdirect.pressreader.android.core.catalog.books.model.BookActiveLicense
import com.newspaperdirect.pressreader.android.core.catalog.books.model.BookPurchaseProduct
import com.newspaperdirect.pressreader.android.core.hotzone.ui.HotSpotFloatingButton
import com.newspaperdirect.pressreader.android.deeplinking.HotspotIntent
import com.newspaperdirect.pressreader.android.publications.model.FeaturedContent
import com.newspaperdirect.pressreader.android.publications.model.FeaturedContentRecommendedResponse
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection
import fe.Article
import fe.ArticleLayoutInfo
import fe.ArticleStyle
import hf.JsonMappers
import j9.DeviceCapabilities
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.util.Locale
import jf.DeepLinkHandler
import jo.LazyResult
import kd.LicenseFilter
import kj.ArticleMode
import le.IssueItem
import lj.ArticlesPageLoader
import lj.IssueLayoutPresenter
import lj.IssueListPresenter
import mf.AppInstance
import mi.ArticleViewPresenter
import ml.IssueAccessPresenter
import oj.ArticleListItem
import oj.ArticleListItem.ArticleListItemFlags
import oj.EmptyArticleItem
import oj.ListEntry
import oj.SectionHeader
import pe.SubscriptionStatus
import pm.FeaturedJsonParser
import pm.TypeTokens
import q2.ArticleEventHandler
import qe.IssueFormatter
import qh.PublicationListLayout
import rj.CollectionSaver
import sb.ReaderCallback
import sl.CollectionJson.CollectionJsonBuilder
import uc.ResultWrapper
import uc.ServiceInfoLoader
import uc.ServiceInfoLoader.ServiceInfo
import ud.ArticleEvent
import ud.CatalogRefreshEvent
import ud.ReloadEvent
import ue.IssueAccessStatus
import vn.Observable
import vn.ObservableList
import wk.EventBus
import xk.CollectionsRepository.CollectionsLoader
import xn.Schedulers
import xs.StringUtils
import yh.IssuesLoader
import zn.Function
import zt.Logger
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedList

// Runs one of several callbacks, chosen by flag, on the value passed in.
class TaskDispatcher(@JvmField val arg: Any?, @JvmField val flag: Int): PayloadListener, Function<Any?, Any?> {

    /**
     * Flags 0 to 16 each have their own branch; any other flag falls into the else branch, which
     * treats arg as an ArticleEventHandler and arg0 as an ArticleEvent.
     */
    override fun apply(arg0: Any?): Any? {
        when (flag) {
            0 -> {
                val loader = arg as ServiceInfoLoader
                val info = arg0 as ServiceInfo?

                val settings = loader.settings
                // When settings has no service the lookup is skipped and issue stays null, so the
                // branch returns false.
                val issue = settings.service?.let {
                    loader.catalog.findIssue(it, settings.cid)
                }

                // Returns a Boolean that is true only when the catalog found an issue for
                // settings.cid and that issue reports itself available.
                return issue != null && issue.isAvailable
            }
            // The incoming value is ignored; the result is the string captured at construction.
            1 -> return (arg as String)
            2 -> {
                val parser = arg as FeaturedJsonParser
                val result = arg0 as JsonElement
                // Only a JSON object is parsed. Arrays, primitives and JSON null become an
                // IOException, so the stream fails instead of emitting a partial value.
                if (result.isJsonObject) {
                    return parser.fromJson(result.toString()) as FeaturedContentRecommendedResponse?
                } else {
                    throw IOException("Invalid non-JSON response")
                }
            }
            3 -> {
                val handler = arg as BookLicenseHandler
                val bookActiveSubscription = arg0 as BookActiveLicense

                // The book is fetched by the license's bookId and paired with the
                // SubscriptionStatus singleton as a Kotlin Pair, book first.
                val book = handler.repository.getBook(bookActiveSubscription.bookId)
                val subscriptionStatus = SubscriptionStatus.INSTANCE

                return book to subscriptionStatus
            }
            4 -> {
                val loader = arg as BookDetailLoader
                val result = arg0 as JsonElement
                // Unlike flag 2, a non-object response gives null rather than an error.
                return if (result.isJsonObject) JsonMappers.mapper.adapterFor(Book::class.java).fromJson(result.toString()) as Book?
                else null
            }
            5 -> {
                val loader = arg as PurchaseListLoader
                val result = arg0 as JsonElement
                // The element type has to be built at runtime, because a List class literal alone
                // would not tell the adapter to produce BookPurchaseProduct elements.
                val type: ParameterizedType =
                        TypeTokens.parameterized(kotlin.collections.List::class.java, BookPurchaseProduct::class.java)
                // There is no object or array check here, so malformed input surfaces as whatever
                // the adapter throws.
                return JsonMappers.mapper.adapterForType(type).fromJson(result.toString()) as kotlin.collections.List<BookPurchaseProduct>?
            }
            6 -> {
                val loader = arg as DeepLinkHandler
                var uri = arg0 as Uri

                if (!TextUtils.isEmpty(uri.getQueryParameter("pr_link"))) {
                    var tempPath = uri.getQueryParameter("pr_link")
                    if (tempPath != null && tempPath.contains("://")) uri = Uri.parse(tempPath)
                    else {
                        tempPath = uri.scheme + "://" + uri.host + "/" + tempPath
                        uri = Uri.parse(tempPath)
                    }
                }
                // This is read once, before any branch runs. The "shared" case below sets
                // sharedMode to true, and that only affects links handled afterwards.
                var tryHandleInnerLinkTypes = !loader.config.deepLinking.sharedMode
                var mainIntent: Intent? = null
                val linkType: String? = loader.linkType(uri)
                // jwt is checked before token. Either one is passed to tokenLoader and yields a
                // HotspotIntent, whatever the link type.
                if (!TextUtils.isEmpty(uri.getQueryParameter("jwt"))) {
                    DeepLinkHandler.tokenLoader.load(uri.getQueryParameter("jwt")!!).execute()
                    mainIntent = HotspotIntent()
                } else if (!TextUtils.isEmpty(uri.getQueryParameter("token"))) {
                    DeepLinkHandler.tokenLoader.load(uri.getQueryParameter("token")!!).execute()
                    mainIntent = HotspotIntent()
                } else if ("download".equals(linkType, ignoreCase = true)) {
                    loader.router.navigator.showLibrary()
                    mainIntent = loader.createIntent("MyLibraryFragment")
                    loader.addParam(mainIntent, "cid", uri.getQueryParameter("cid"))
                    loader.addParam(mainIntent, "date", uri.getQueryParameter("date"))
                } else if ("order".equals(linkType, ignoreCase = true) || ("open".equals(linkType, ignoreCase = true) && uri.getQueryParameter("article_id").isNullOrEmpty())) {
                    var cid = uri.getQueryParameter("document-id")
                    // document-id takes priority over cid. A matching local item opens directly;
                    // otherwise the local store gets the id as an extra.
                    if (cid != null) {
                        // we need to open exact document id
                        val documentIssue = loader.issueRepo.findItem("doc_id_$cid")
                        if (documentIssue != null) {
                            mainIntent = loader.router.openIssue(documentIssue)
                        } else {
                            loader.router.navigator.showLocalStore()
                            mainIntent = loader.createIntent("LocalStoreFragment")
                            mainIntent.putExtra("document_id", cid)
                        }
                    } else {
                        // cid falls back to spcontentid and may still be null. A missing date
                        // becomes an empty string.
                        cid = uri.getQueryParameter("cid") ?: uri.getQueryParameter("spcontentid")
                        val date = uri.getQueryParameter("date") ?: ""
                        val forceShowDownload = uri.getQueryParameter("forceDownload")
                        mainIntent = loader.purchaseIntent(cid, date, forceShowDownload)
                    }
                } else if ("publications".equals(linkType, ignoreCase = true)) {
                    loader.router.navigator.showLocalStore()
                    mainIntent = loader.createIntent("LocalStoreFragment")
                    // Records the order in which the filter parameters appear, under their renamed
                    // keys. For example, "?country=ca&language=fr" gives ["countrycode",
                    // "language_iso_code"]. Unrecognized names are skipped.
                    val sequence = ArrayList<String>()
                    for (name in uri.queryParameterNames) {
                        when (name) {
                            "language" -> {
                                sequence.add("language_iso_code")
                                loader.addParam(mainIntent, "language_iso_code", uri.getQueryParameter(name))
                            }

                            "region" -> {
                                sequence.add("region")
                                loader.addParam(mainIntent, "region", uri.getQueryParameter(name))
                            }

                            "type" -> {
                                sequence.add("publication_type")
                                loader.addParam(mainIntent, "publication_type", uri.getQueryParameter(name))
                            }

                            "category" -> {
                                sequence.add("category")
                                loader.addParam(mainIntent, "category", uri.getQueryParameter(name))
                            }

                            "country" -> {
                                sequence.add("countrycode")
                                loader.addParam(mainIntent, "countrycode", uri.getQueryParameter(name))
                            }
                        }
                        // The extra is rewritten after every parameter, so its final value holds
                        // the full list. A link with no query parameters gets no sequence extra at
                        // all.
                        mainIntent.putExtra("sequence", sequence.toTypedArray())
                    }
                }
                // The second chain runs only when the first chain produced no intent and the app
                // is not in shared mode.
                if (mainIntent == null && tryHandleInnerLinkTypes) {
                    val type = loader.linkType(uri)
                    // A hotspot_map link with hotspots disabled matches no case below, so the
                    // intent stays null for the purchase fallback.
                    val isHotspotsActivated = "hotspot_map".equals(type, ignoreCase = true) && loader.config.hotspots.enabled
                    when {
                        isHotspotsActivated -> {
                            loader.router.navigator.showHotspotMap()
                            mainIntent = loader.createIntent("HotspotMapFragment")

                            loader.addParam(mainIntent, "search", uri.getQueryParameter("search"))
                            // Each bounding-box coordinate is parsed on its own. A value that
                            // fails to parse, such as "abc", is logged and left out, and the other
                            // coordinates are still added.
                            for (key in listOf("northEastLat", "northEastLng", "southWestLat", "southWestLng")) {
                                val value = uri.getQueryParameter(key)
                                if (!value.isNullOrEmpty()) {
                                    try {
                                        mainIntent.putExtra(key, value.toDouble())
                                    } catch (e: Throwable) {
                                        Logger.instance.d(e)
                                    }
                                }
                            }
                        }
                        "channel".equals(type, ignoreCase = true) -> {
                            loader.router.navigator.showNewsfeed()
                            mainIntent = loader.createIntent("NewsfeedFragment")
                            loader.addParam(mainIntent, "bookmarkId", uri.getQueryParameter("bookmarkId"))
                        }
                        "sign-in".equals(type, ignoreCase = true) -> {
                            loader.router.navigator.showSignIn()
                            mainIntent = loader.createIntent("AuthorizationFragment")
                            loader.addParam(mainIntent, "username", uri.getQueryParameter("user-name"))
                            loader.addParam(mainIntent, "password", uri.getQueryParameter("password"))
                            loader.addParam(mainIntent, "SERVER_URL", uri.getQueryParameter("server"))
                            loader.addParam(mainIntent, "provider", uri.getQueryParameter("provider"))
                        }
                        "shared".equals(type, ignoreCase = true) -> {
                            // No intent is created here. The link only switches the configuration
                            // into a read-only shared mode, so mainIntent stays null unless the
                            // purchase fallback applies.
                            val config = loader.config
                            config.deepLinking.sharedMode = true
                            config.viewer.apply {
                                allowNavigation = false
                                sharedLink = true
                            }
                            config.features.apply {
                                readOnly = true
                                allowDownloads = false
                                allowPurchases = false
                                allowBookmarks = false
                            }
                        }
                        "issue_gift".equals(type, ignoreCase = true) -> {
                            loader.router.navigator.showNewsfeed()
                            mainIntent = loader.createIntent("NewsfeedFragment")
                            loader.addParam(mainIntent, "bookmarkId", uri.getQueryParameter("bookmarkId"))
                            loader.addParam(mainIntent, "campaignId", uri.getQueryParameter("campaignId"))
                            loader.addParam(mainIntent, "cid", uri.getQueryParameter("cid"))
                        }
                        "news_feed" == type -> {
                            loader.router.navigator.showNewsfeed()
                            mainIntent = loader.createIntent("NewsfeedFragment")
                            loader.addParam(mainIntent, "mode", ArticleMode.TopNews.name)
                            loader.addParam(mainIntent, "articleId", uri.getQueryParameter("articleId"))
                        }
                        "open-web-page".equals(type, ignoreCase = true) && uri.getQueryParameter("url") != null -> {
                            mainIntent = Intent(Intent.ACTION_VIEW)
                            mainIntent.data = Uri.parse(uri.getQueryParameter("url"))
                        }
                        "campaign".equals(type, ignoreCase = true) -> {
                            loader.router.navigator.showCampaign()
                            mainIntent = loader.createIntent("CampaignLandingFragment")
                            loader.addParam(mainIntent, "id", uri.getQueryParameter("id"))
                        }
                        "premiumtrial-details".equals(type, ignoreCase = true) || "premiumtrial-try".equals(type, ignoreCase = true) -> {
                            loader.router.navigator.showLocalStore()
                            mainIntent = loader.createIntent("LocalStoreFragment")
                            loader.addParam(mainIntent, "trial_path", type)
                        }
                    }
                }

                // This is the last fallback. It needs deep linking and purchases both enabled and
                // the host to be exactly "purchase". cid falls back to maincid, and the order
                // value goes into purchaseIntent's third argument.
                if (mainIntent == null && loader.config.deepLinking.enabled) {
                    if (loader.config.purchases.enabled && "purchase" == uri.host) {
                        val cid = uri.getQueryParameter("cid") ?: uri.getQueryParameter("maincid")
                        val date = uri.getQueryParameter("date") ?: ""
                        val secret = uri.getQueryParameter("order")
                        mainIntent = loader.purchaseIntent(cid, date, secret)
                    }
                }

                // Applied whether or not an intent was produced. An empty value clears the locale
                // to null. "en-GB" becomes Locale("en", "GB") and "fr" becomes Locale("fr"). A
                // value starting with a dash has index 0, so the whole string is used as the
                // language. The config is saved at once.
                val language = uri.getQueryParameter("language")
                if (language != null) {
                    val config = loader.config
                    var myloc: Locale? = null
                    if (TextUtils.isEmpty(language)) myloc = null
                    else {
                        val firstDashIndex = language.indexOf("-")
                        if (firstDashIndex > 0) {
                            val language2 = language.substring(0, firstDashIndex)
                            val region2 = language.substring(firstDashIndex + 1)
                            myloc = Locale(language2, region2)
                        } else myloc = Locale(language)
                    }
                    config.locale = myloc
                    config.save()
                }

                // An empty exit_button value leaves the current setting unchanged.
                val parameter = uri.getQueryParameter("exit_button")
                if (!TextUtils.isEmpty(parameter)) {
                    loader.config.viewer.exitButton = parameter
                }

                // Only the exact value "on" turns keepScreenOn on; nothing here turns it off.
                if ("on" == uri.getQueryParameter("wakelock")) {
                    loader.config.viewer.keepScreenOn = true
                }

                // The flag is added only when there is an intent to carry it, and only for the
                // value "1".
                if (mainIntent != null && "1" == uri.getQueryParameter("reloadCatalog")) {
                    mainIntent.putExtra("reloadCatalog", true)
                }

                // mainIntent may still be null here, and it is returned inside ResultWrapper
                // rather than bare.
                return ResultWrapper(mainIntent)
            }
            7 -> {
                var layout = arg as PublicationListLayout

                val items: kotlin.collections.List<IssueItem> = arg0 as kotlin.collections.List<IssueItem>

                for (cl in items) {
                    // Items with a missing thumbnail dimension get both dimensions from their
                    // layout info, when one is available.
                    if (cl.thumbnailWidth == 0 || cl.thumbnailHeight == 0) {
                        val info = ArticleLayoutInfo.of(cl)
                        if (info != null) {
                            cl.thumbnailWidth = info.width
                            cl.thumbnailHeight = info.height
                        }
                    }
                    if (cl.thumbnailWidth != 0 && cl.thumbnailHeight != 0) {
                        // The item size is computed only while either layout dimension is zero, so
                        // the first item with known dimensions sets it and later items leave it
                        // alone.
                        if (layout.itemWidth == 0 || layout.itemHeight == 0) {
                            val screenWidth = layout.screenWidth
                            val appLocationHeight = layout.appLocationHeight
                            // Height follows the thumbnail's aspect ratio at the current item
                            // width. For example, a 300x400 thumbnail at width 200 gives a height
                            // of 266.
                            layout.itemHeight = (cl.thumbnailHeight.toFloat() / cl.thumbnailWidth * layout.itemWidth).toInt()
                            // The cap is a third of the available height on a tablet whose height
                            // exceeds the screen width, and half of it everywhere else.
                            val oneScreenProc = if (DeviceCapabilities.isTablet() && appLocationHeight > screenWidth) 0.33 else 0.5
                            val maxHeight = appLocationHeight * oneScreenProc

                            // An oversized height is clamped, and the width shrinks by the same
                            // ratio. For example, with a 500 cap, 200x600 becomes 166x500.
                            if (layout.itemHeight > maxHeight) {
                                layout.itemWidth = (maxHeight / layout.itemHeight * layout.itemWidth).toInt()
                                layout.itemHeight = maxHeight.toInt()
                            }
                            // The computed height is stored in preferences under
                            // publications_last_calculated_height.
                            AppInstance.get().userSettings().preferences.edit().putInt("publications_last_calculated_height", layout.itemHeight).apply()
                        }
                    }
                }
                // Every item is appended to the layout, including items whose dimensions are still
                // unknown.
                layout.items.addAll(items)
                return items
            }
            8 -> {
                val loader = arg as IssuesLoader
                // Records whose a() result is empty are skipped. The rest are formatted by
                // IssueFormatter.INSTANCE and concatenated with no separator into a single string
                // for the issues service.
                return loader.issuesService.load(
                        loader.getIssuesResponse.service,
                        (arg0 as kotlin.collections.List<PurchaseHistoryRecord>)
                                .filter { !it.a().isEmpty() }.joinToString(separator = "", transform = IssueFormatter.INSTANCE))
            }
            9 -> {
                val service = arg as Service
                val response = arg0 as FeaturedContentRecommendedResponse

                val preferences = AppInstance.get().publicationsRepository()
                var items: kotlin.collections.List<FeaturedContent.FeaturedContentPublication>? = response.items
                var list: MutableList<String?>? = null
                // The cids are collected in response order. When the response has no items, list
                // stays null and only the reset below runs.
                if (items != null) {
                    val size = items.size
                    list = ArrayList<String?>(size)
                    for (item in items) {
                        list.add(item.data.cid)
                    }
                }

                var isTopPublicationsInSql = false
                val db = AppInstance.get().databaseHelper.openDatabase()
                if (db != null)
                    try {
                        // All titles of this service are first reset to not featured with order 0.
                        // Each listed cid is then marked featured with orders 1, 2, 3 in response
                        // order. For example, items [A, B] give A=1, B=2 and 0 for every other
                        // title.
                        val sqlParams: ContentValues = ContentValues().apply {
                            put("title_is_featured", 0)
                            put("featured_order_num", 0)
                        }

                        // The reset and the per-title updates share one transaction. If any update
                        // throws, setTransactionSuccessful is never reached, the changes roll
                        // back, and no refresh event is posted.
                        db.beginTransaction()
                        db.update("newspapers", sqlParams,
                                "service_id=?", arrayOf(service.id.toString()))

                        if (list != null) {
                            sqlParams.put("title_is_featured", 1)
                            var orderNumberInSettings = 1
                            for (cid in list) {
                                // The same ContentValues is reused for every title;
                                // title_is_featured stays 1 and only the order number changes.
                                sqlParams.put("featured_order_num", orderNumberInSettings)
                                db.update("newspapers", sqlParams,
                                        "cid=? AND service_id=?",
                                        arrayOf(cid, service.id.toString()))
                                orderNumberInSettings++
                            }
                        }

                        db.setTransactionSuccessful()
                        isTopPublicationsInSql = true
                    } catch (e: Exception) {
                        Logger.report(e)
                    } finally {
                        db.endTransaction()
                    }
                // Listeners are told to reload the catalog only after a committed update. When the
                // database is null or the update fails, the response is still returned.
                if (isTopPublicationsInSql) EventBus.bus.post(CatalogRefreshEvent())
                return Observable.just(response)
            }
            10 -> {
                val newspapers = arg as kotlin.collections.List<*>
                val dataInfo = arg0 as kotlin.collections.List<*>
                // The pair puts the incoming value first and the captured list second.
                return dataInfo to newspapers
            }
            11 -> {
                val presenter = arg as IssueListPresenter
                val entries = arg0 as kotlin.collections.List<ListEntry>

                // Entries whose viewType is 2 are cast to ArticleListItem and given the
                // presenter's highlight query. With no query, the entries pass through unchanged.
                if (presenter.highlightQuery != null) {
                    for (entry in entries) {
                        if (entry.viewType() == 2) {
                            val item = entry as ArticleListItem
                            item.article.setHighlightQuery(presenter.highlightQuery)
                        }
                    }
                }

                return Observable.just(entries)
            }
            12 -> {
                val loader = arg as ArticlesPageLoader
                val response = arg0 as JsonElement

                // Gson's asJsonObject throws when the response is not an object.
                val obj = response.asJsonObject

                if (obj.has("Articles")) {
                    val articlesJson = obj.get("Articles")
                    if (articlesJson.isJsonArray) {
                        val elements = articlesJson.asJsonArray
                        // An empty page ends paging. endReached is set, the token is left as it
                        // was, and the only item emitted is an EmptyArticleItem.
                        if (elements.size() == 0) {
                            loader.endReached = true

                            val list = ArrayList<Any>()
                            list.add(EmptyArticleItem())
                            return Observable.just(list)
                        }

                        // The token for the next page is stored before the articles are parsed.
                        loader.token = obj.get("Token").asString
                        return loader.parseArticles(elements)
                    }
                }

                // A response without an Articles array becomes an error in the stream.
                return Observable.error(IOException("Something went wrong"))
            }
            13 -> {
                val presenter = arg as IssueLayoutPresenter
                val articles = arg0 as kotlin.collections.List<Article>

                // The translation is saved at most once per presenter, and only when a translation
                // language is set.
                if (!presenter.translationSaved && presenter.mTranslationIso != null) {
                    AppInstance.get().translationStorage.saveTranslation(
                            presenter.issueLayout.myLibraryItem.cid,
                            presenter.issueLayout.myLibraryItem.issueDateString,
                            presenter.mTranslationIso,
                            presenter.issueLayout.myLibraryItem.languageIso
                    )
                    presenter.translationSaved = true
                }

                presenter.articlesLoaded = true

                val items = LinkedList<Any>()
                var sectionName: String? = null
                // The duplicate check is cleared at each section change. Repeated articles are
                // therefore dropped only within a section, and an article in two sections appears
                // in both.
                val idExists = HashSet<String>()

                for (articleInfo in articles) {
                    // Layout info and style come from the matching displayed article by id. When
                    // there is no match, fresh defaults are used.
                    val article = presenter.issueLayout.displayArticles.firstOrNull { a -> a.articleId == articleInfo.articleId }

                    var layoutInfo = article?.layoutInfo
                    if (layoutInfo == null) layoutInfo = ArticleLayoutInfo()
                    articleInfo.layoutInfo = layoutInfo
                    articleInfo.style = article?.style ?: ArticleStyle()

                    // A header is added whenever the section name differs from the previous
                    // article's. Sections A, A, B, A give three headers: A, B and A again. A first
                    // article with a null section name gets no header.
                    if (!TextUtils.equals(sectionName, layoutInfo.sectionName)) {
                        sectionName = layoutInfo.sectionName
                        val indexed = layoutInfo.sectionIndex
                        items.add(SectionHeader(sectionName, indexed))
                        idExists.clear()
                    }

                    val key = articleInfo.uniqueKey()
                    if (!idExists.contains(key)) {
                        if (articleInfo.displayLayout == null) {
                            // A display layout is computed only when the article does not have one
                            // yet.
                            articleInfo.displayLayout = presenter.layoutManager.layoutFor(articleInfo)
                        }
                        val flags = ArticleListItemFlags(true, true, true, true)
                        items.add(ArticleListItem(articleInfo, flags))

                        idExists.add(key)
                    }
                }

                return ObservableList.of(items)
            }
            14 -> {
                val collectionSaver = arg as CollectionSaver
                val newlyUpdatedCollection = arg0 as Collection

                // The entire collections_cache file is read and parsed. It must hold a JSON array,
                // or asJsonArray throws. openFileInput throws when the file does not exist.
                val jsonString = JsonParser()
                        .parse(AppInstance.get().context.openFileInput("collections_cache").reader().readText())
                val jsonTree = jsonString.asJsonArray

                val updatedCollectionJson: CollectionJsonBuilder = CollectionJsonBuilder().apply {
                    json.addProperty("type", newlyUpdatedCollection.type)
                    json.addProperty("name", newlyUpdatedCollection.name)
                    json.addProperty("isPublic", newlyUpdatedCollection.isPublic)

                    // cid is used when it is non-empty; otherwise handle is used when present, and
                    // neither is set when both are missing.
                    if (!TextUtils.isEmpty(newlyUpdatedCollection.cid)) setCid(newlyUpdatedCollection.cid)
                    else newlyUpdatedCollection.handle?.let { setHandle(it) }
                }

                // The new entry is appended to the end of the cached array, and existing entries
                // are kept as they are.
                jsonTree.add(updatedCollectionJson.json)

                collectionSaver.save(jsonString)

                // The returned value is the parsed tree after the append, the same object that was
                // just saved.
                return jsonString
            }
            15 -> {
                val loader = arg as CollectionsLoader
                val onlineCollectionsIds = arg0 as kotlin.collections.List<Collection>

                // The outer repository's state object is updated in place and returned; no new
                // state is created.
                val result = loader.outer.state
                result.content.collections = onlineCollectionsIds

                return result
            }
            16 -> {
                var loader = arg as IssueAccessPresenter
                val issueAccessStatus = arg0 as IssueAccessStatus

                val cid = loader.model.issue.newspaper.pendingCid
                // The license check runs only when a pending cid exists and the config does not
                // skip it. blockingGet holds the calling thread until the result arrives, and a
                // false result clears pendingCid.
                if (!loader.appConfig.reader.skipLicenseCheck && cid != null) {
                    if (!(LazyResult(loader.licenseService.checkLicenses(StringUtils.toList(cid)),
                                    LicenseFilter.INSTANCE).blockingGet() as Boolean)) loader.model.issue.newspaper.pendingCid = null
                }
                // The access status itself passes through unchanged.
                return Observable.just(issueAccessStatus)
            }
            else -> {
                // clear the previous result kept by the handler
                val eventHandler = arg as ArticleEventHandler
                val e = arg0 as ArticleEvent
                eventHandler.lastResult = null
                // The event's data is passed on as the mapped value.
                return e.data
            }
        }
    }

    /**
     * Flag 0 updates a hot-spot button with a pair of Booleans. Every other flag treats arg as an
     * ArticleViewPresenter and arg0 as a reading-status pair.
     */
    override fun accept(arg0: Any?) {
        when (flag) {
            0 -> {
                val button: HotSpotFloatingButton = arg as HotSpotFloatingButton
                val booleanPair: Pair<Boolean, Boolean?> = arg0 as Pair<Boolean, Boolean?>
                button.updateState(booleanPair)
            }
            else -> {
                val presenter: ArticleViewPresenter = arg as ArticleViewPresenter
                val status = arg0 as Pair<ReadingStatus, String?>
                // A status equal to the current one does nothing, so no refresh, event or service
                // update happens.
                if (status.first != presenter.readingStatus) {
                    presenter.readingStatus = status.first
                    presenter.refresh()
                    // A ReloadEvent is posted on every status change, whether or not the new
                    // status is active.
                    EventBus.bus.post(ReloadEvent())
                    // Only active statuses are sent to the reading service. The subscription
                    // observes on the main thread and is added to the presenter's disposables.
                    if (status.first.isActive()) {
                        presenter.disposables.add(
                                AppInstance.get().readingService().update(presenter.articleId(), status.first.value)
                                        .observeOn(Schedulers.mainThread()).subscribe(ReaderCallback(presenter, 26))
                        )
                    }
                }
            }
        }
    }
}
