/*
 * Dispatches one shared Function1 to many unrelated callbacks: the integer kind picks a branch,
 * and the two constructor values plus the invoke argument are cast to the types that branch needs.
 * The branches handle location results for the store page, app-info responses that rebuild the
 * cached config tables and may prompt for an update, store product display, token-driven cart and
 * favourite requests, Room inserts, upload progress, paged notification errors, cache editor
 * cleanup, handler callback removal, and Retrofit responses forwarded to an RxJava SingleEmitter.
 * Nothing is kept between calls except the three constructor values, so the creator must pair each
 * kind with values of the matching types. The file-level suppression lets the code reach members
 * that Kotlin visibility would otherwise hide, such as the generated DAO insert adapters and the
 * cache editor's detach.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Context
import android.location.Location
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection
import com.app.foodmandu.feature.http.VersionHttpService
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchView
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.ViewIntAction
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.app.foodmandu.util.extensions.toSingle
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.dao.FilesDao_Impl
import com.synevik.library.repository.storage.database.dao.KbDao_Impl
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import com.synevik.library.utils.upload_download.UploadWorker
import com.synevik.library.utils.upload_download.UploadProgressCallback
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.android.HandlerContext
import okhttp3.internal.cache.DiskLruCache
import org.greenrobot.eventbus.EventBus
import app.privomex.callbacks.TokenFetchTask
import responses.ResponseUtils
import retrofit2.Response
import requests.RepositoryRequest

/**
 * Shared callback: [kind] selects which body runs with [first] and [second].
 */
class CallbackDispatcher(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The casts on first, second and p are unchecked. A kind paired with the wrong argument types
     * is not caught when the object is built; it throws ClassCastException at the first cast
     * inside its branch, on the call to invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // The value of this when is the callback's result. Most branches end in Unit, while kinds
        // 3, 4, 7, 11 and 14 return the value of their last call, which for 3 and 4 is null when
        // the presenter has no interactor.
        return when (kind) {
            // Kind 0: first is the store fragment and second is a FetchLocationCallback. A null
            // location leaves the fragment's stored latitude and longitude as they were, but
            // onFinish still runs, so the caller is told the fetch ended in both cases.
            0 -> {
                p as Location?
                if (p != null) {
                    val frag = first as StoreDetailRevampFragment
                    frag.latitude = p.latitude
                    frag.longitude = p.longitude
                }
                (second as StoreDetailRevampFragmentPresenter.FetchLocationCallback).onFinish()
                Unit
            }

            // Kind 1: first is a Context and second is the presenter. A response replaces the
            // cached app configuration tables, may show an update prompt once per presenter,
            // refetches the revamped store page and finally posts AppInfoEvent.
            1 -> {
                val response = p as AppInfoResponse?
                val context = first as Context
                // When offline, the branch returns before any table is touched, so config cached
                // from an earlier response stays intact even though a response was passed in.
                if (!Util.isConnected(context)) {
                    return Unit
                }
                // A null response also leaves every table untouched, and no AppInfoEvent is
                // posted.
                if (response != null) {
                    // All eight tables are cleared before any new row is saved, so rows from an
                    // older response never mix with the new ones. The shake game, store,
                    // cancel-tip reason and AppInfo rows are then saved again in every case, using
                    // defaults where the response lacks them.
                    AppInfo.deleteAll()
                    AppContacts.deleteAll()
                    ShakeGameConfig.deleteAll()
                    StoreConfig.deleteAll()
                    CancelTipReason.deleteAll()
                    CancelTipFeedback.deleteAll()
                    QaFeedback.deleteAll()
                    RateFeedBack.deleteAll()
                    // Missing numeric ids in the notice link map to 0L. layoutName goes through
                    // toString, so a null value becomes the text "null" rather than staying null.
                    response.notice?.let { notice ->
                        notice.link?.let { nl ->
                            val link = Link()
                            link.vendor_id = nl.vendorId ?: 0L
                            link.menu_id = nl.menuId ?: 0L
                            link.layoutName = nl.layoutName.toString()
                            link.type = nl.type
                            link.keyword = nl.keyword
                            link.action = nl.action
                            link.category_id = nl.categoryId ?: 0L
                            link.url = nl.url
                            link.menuCategoryId = nl.menuCategoryId ?: 0L
                            link.orderId = nl.orderId ?: 0L
                        }
                    }
                    // Old credential rows are removed before one new row is saved, so a pass where
                    // both steps succeed leaves only the new credentials. The two try blocks are
                    // separate, so a failure while clearing old rows still lets the new row be
                    // written.
                    val syneVik = response.syneVik
                    val presenter = second as BasePresenter<*>
                    syneVik?.let { hc ->
                        try {
                            val list = HelpCrunchDbManager.getAllCredentials()
                            if (list != null && !list.isEmpty()) {
                                for (credentials in list) {
                                    credentials.delete()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val credentials = HelpCrunchCredentials()
                            // Missing organisation or secret values are stored as empty strings,
                            // and a missing appId is stored as 0. Any exception while building or
                            // saving the row is printed and swallowed, so the rest of the response
                            // is still applied.
                            credentials.setOrganisation(hc.organisation ?: "")
                            credentials.setAppId(hc.appId?.toInt() ?: 0)
                            credentials.setSecret(hc.secret ?: "")
                            credentials.save()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The schedule merge is asynchronous and finishes after this branch has
                    // returned. The catch only covers errors thrown while the chain is built and
                    // subscribed, not errors emitted later by getAllSchedules.
                    response.deliverySchedule?.let { list ->
                        try {
                            val manager = DeliveryScheduleDbManager()
                            // Existing schedules are read on the io scheduler.
                            // ParseDeliveryScheduleCallback receives them on the main thread
                            // together with the new list and the manager.
                            manager.getAllSchedules().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    StoreDetailRevampFragmentPresenter.ParseDeliveryScheduleCallback(
                                        list,
                                        manager,
                                    )
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The order-rating link uses the same mapping as the notice link: absent ids
                    // become 0L and a null layoutName becomes "null".
                    response.orderRating?.let { rating ->
                        rating.link?.let { nl ->
                            val link = Link()
                            link.vendor_id = nl.vendorId ?: 0L
                            link.menu_id = nl.menuId ?: 0L
                            link.layoutName = nl.layoutName.toString()
                            link.type = nl.type
                            link.keyword = nl.keyword
                            link.action = nl.action
                            link.category_id = nl.categoryId ?: 0L
                            link.url = nl.url
                            link.menuCategoryId = nl.menuCategoryId ?: 0L
                            link.orderId = nl.orderId ?: 0L
                        }
                    }
                    // The new AppInfo row takes its fields from the top level of the response.
                    // When social is absent, every social URL field is set to null.
                    AppInfo().run {
                        copyright = response.copyright
                        version = response.version
                        facebook_url = response.social?.facebook
                        website_url = response.social?.website
                        twitter_url = response.social?.twitter
                        instragram_url = response.social?.instagram
                        youtube_url = response.social?.youtube
                        linkedin_url = response.social?.linkedin
                        tiktok_url = response.social?.tiktok
                        forceUpdate = response.forceUpdate
                        // A response without notificationCount stores 0.
                        notificationCount = response.notificationCount ?: 0
                        // sessionTime is converted to whole seconds as an Int, with 0 when it is
                        // missing. showChatWindow is assigned only when the response carries it,
                        // so otherwise the new AppInfo keeps its default.
                        sessionOutInSeconds =
                            response.sessionTime?.toInt() ?: 0
                        response.showchatwindow?.let { showChatWindow = it }
                        // Each phone number is saved as an AppContacts row and appended to the
                        // shared VersionHttpService.contactList, which is created when missing.
                        // setContacts receives that same list once per number.
                        response.phone?.let { phones ->
                            for (i in phones.indices) {
                                val number = phones[i]
                                val contacts = VersionHttpService.contactList
                                    ?: ArrayList<AppContacts>().also { VersionHttpService.contactList = it }
                                // saveContact runs before the contact is added, so each number is
                                // stored in the AppContacts table before it joins the shared list.
                                contacts.add(AppContacts(number).saveContact())
                                setContacts(contacts)
                            }
                        }
                        save()
                    }
                    // Both rows are saved even when the response lacks the object. A missing shake
                    // game gives id 0, show false and empty start and end strings, and a missing
                    // store gives a StoreConfig whose fields are all null.
                    response.shakeGame.let { g ->
                        ShakeGameConfig(
                            g?.gameId ?: 0,
                            g?.show ?: false,
                            g?.start ?: "",
                            g?.end ?: "",
                        ).save()
                    }
                    response.store.let { s ->
                        StoreConfig(
                            s?.showStoreMenu,
                            s?.image,
                            s?.subTitle,
                            s?.outOfService,
                            s?.storeId,
                            s?.title,
                            s?.buttonText,
                            s?.vendorId,
                        ).save()
                    }
                    // One CancelTipReason row is always saved, with a null title when cancelTip is
                    // absent. Each reason then becomes its own CancelTipFeedback row, and its id
                    // passes through toString, so a null id is stored as "null".
                    val cancelTip = response.cancelTip
                    val cancelTips = cancelTip?.reasons
                    val reason = CancelTipReason()
                    reason.setTitle(cancelTip?.title)
                    reason.save()
                    cancelTips?.let { tips ->
                        for (i in cancelTips.indices) {
                            val tip = tips[i]
                            CancelTipFeedback(
                                tip?.id.toString(),
                                tip?.value,
                            ).save()
                        }
                    }
                    // Only the first questionnaire group is used. Its title names the RateFeedBack
                    // row and each of its questions becomes a QaFeedback row, with the
                    // RateFeedBack row saved after the questions. An empty or missing list saves
                    // neither kind of row.
                    val qaList = response.covidFeedback?.questionaries
                    qaList?.let { list ->
                        if (!list.isEmpty()) {
                            val qa = list[0]
                            val title = qa?.title.orEmpty()
                            val data = RateFeedBack(title)
                            qa?.questionaries?.let { quests ->
                                for (i in quests.indices) {
                                    val q = quests[i]
                                    QaFeedback(
                                        q?.id.toString(),
                                        q?.title,
                                        q?.type,
                                        q?.defaultValue,
                                    ).save()
                                }
                            }
                            data.save()
                        }
                    }
                    // The check reads back the AppInfo row saved just above. versionAlerted stops
                    // a second prompt from the same presenter once one has been shown.
                    if (AppInfo.getAll().isNotEmpty() && !presenter.versionAlerted) {
                        val version = (AppInfo.getAll()[0] as AppInfo).version!!
                        var needUpdate = false
                        // A server version equal to the built-in string skips the comparison, and
                        // needUpdate stays false.
                        if (version != "4.11.0") {
                            // Both versions are split on dots, and the loop runs over the longer
                            // one, so a missing part on either side shows up as an index error
                            // instead of being skipped.
                            val appParts = "4.11.0".split("\\.".toRegex()).toTypedArray()
                            val serverParts = version.split("\\.".toRegex()).toTypedArray()
                            var maxLength = appParts.size
                            if (serverParts.size > maxLength) {
                                maxLength = serverParts.size
                            }
                            var i = 0
                            // Parts are compared left to right as integers. Server 4.12.0: 4
                            // equals 4, then 12 > 11 sets needUpdate. Server 4.10.5: 4 equals 4,
                            // then 10 < 11 breaks with no update. A larger part does not stop the
                            // loop, but needUpdate is never reset, so 5.0.0 still asks for an
                            // update after 0 < 11 breaks.
                            while (i < maxLength) {
                                try {
                                    if (serverParts[i].toInt() < appParts[i].toInt()) {
                                        break
                                    }
                                    if (serverParts[i].toInt() > appParts[i].toInt()) {
                                        needUpdate = true
                                    }
                                } catch (e: IndexOutOfBoundsException) {
                                    if (serverParts.size > appParts.size) {
                                        needUpdate = true
                                    }
                                }
                                i++
                            }
                        }
                        if (needUpdate) {
                            val serverVersion = AppInfo.getAll()[0] as AppInfo

                            // The forceUpdate flag of the stored row chooses between
                            // showForceUpdate and showUpdate. Both receive the same message
                            // containing the server version.
                            if (serverVersion.forceUpdate) {
                                Util.showForceUpdate(
                                    context,
                                    "A new version update ($version) for privomex is available.\nDo you want to update?"
                                )
                            } else {
                                Util.showUpdate(
                                    context,
                                    "A new version update ($version) for privomex is available.\nDo you want to update?"
                                )
                            }
                            // The flag is set only when a prompt was shown, so a response whose
                            // version is not newer lets a later response run the check again.
                            presenter.versionAlerted = true
                        }
                    }
                    // The refetch runs only for the revamped store page, while its view is still
                    // attached. The observer is added to disposables, so it goes away together with
                    // the presenter's other subscriptions.
                    if (presenter is StoreDetailRevampFragmentPresenter) presenter.viewRef?.get()?.let { viewObject ->
                        val view = viewObject as StoreDetailRevampFragmentView
                        // If toSingle yields null, no refetch is subscribed, and the branch still
                        // goes on to post the event.
                        presenter.repository.fetch().toSingle()?.let { single ->
                            val onSuccess = app.dispatch.CallbackDispatcher(
                                StoreViewIntAction(
                                    view,
                                    9,
                                ),
                                19,
                            )
                            val onError = app.dispatch.CallbackDispatcher(
                                StoreViewIntAction(
                                    view,
                                    10,
                                ),
                                20,
                            )
                            val consumer = ConsumerSingleObserver(onSuccess, onError)
                            single.subscribe(consumer)
                            presenter.disposables?.add(consumer)
                        }
                    }
                    // The event is posted only after every table has been rewritten, so
                    // subscribers that read the config see the new rows. It is not posted when
                    // offline or when the response is null.
                    EventBus.getDefault().post(AppInfoEvent())
                }
                Unit
            }

            // Kind 2: first is the store view and second is the scroll target. The progress
            // indicator is hidden first, and the products are shown before the section list is
            // updated from the same response.
            2 -> {
                p as StoreProductResponse
                val frag = first as StoreDetailRevampFragmentView
                frag.hideProgress()
                frag.showStoreProducts(p)
                frag.setScrollNavigation(second as StoreScrollNavigationEnum)
                frag.updateStoreProductSections(p)
                Unit
            }

            // Kind 3: p is a token obtained beforehand, and second is the cart item. The
            // repository call gets the presenter's disposables, so its subscription is tracked
            // there. With no interactor, nothing is sent and the result is null.
            3 -> {
                val token = p as String
                val presenter = first as StoreDetailRevampFragmentPresenter
                val interactor = presenter.interactor
                interactor?.let {
                    it.repository.addToCart(token, second as FoodCart, presenter.disposables)
                }
            }

            // Kind 4 follows the same path as kind 3 but sends the favourite item to saveFavourite
            // instead of adding to the cart.
            4 -> {
                val token = p as String
                val presenter = first as StoreDetailRevampFragmentPresenter
                val interactor = presenter.interactor
                interactor?.let {
                    it.repository.saveFavourite(token, second as FavouriteItem, presenter.disposables)
                }
            }

            // Kind 5 is a narrower form of kind 1 for universal search. Only StoreConfig is
            // replaced, there is no version check, and the refetch targets the search view.
            5 -> {
                val response = p as AppInfoResponse?
                val activity = first as UniversalSearchActivity
                if (!Util.isConnected(activity)) {
                    return Unit
                }
                if (response != null) {
                    // Only the StoreConfig table is cleared and rewritten here. A response without
                    // a store still saves one row whose fields are all null.
                    StoreConfig.deleteAll()
                    val s = response.store
                    val presenter = second as UniversalSearchPresenter
                    StoreConfig(
                        s?.showStoreMenu,
                        s?.image,
                        s?.subTitle,
                        s?.outOfService,
                        s?.storeId,
                        s?.title,
                        s?.buttonText,
                        s?.vendorId,
                    ).save()
                    // The refetch runs only while the search view is still attached. Its observer
                    // joins the search presenter's disposables, so it goes away with that
                    // presenter's other subscriptions.
                    presenter.viewRef?.get()?.let { viewObject ->
                        val view = viewObject as UniversalSearchView
                        presenter.repository.fetch().toSingle()?.let { single ->
                            val onSuccess = app.dispatch.CallbackDispatcher(
                                ViewIntAction(
                                    view,
                                    1,
                                ),
                                26,
                            )
                            val onError = app.dispatch.CallbackDispatcher(
                                ViewIntAction(
                                    view,
                                    2,
                                ),
                                27,
                            )
                            val consumer = ConsumerSingleObserver(onSuccess, onError)
                            single.subscribe(consumer)
                            presenter.disposables?.add(consumer)
                        }
                    }
                    EventBus.getDefault().post(AppInfoEvent())
                }
                Unit
            }

            // Kind 6: the Void argument is ignored. The click is forwarded to the listener held in
            // first, together with the activity held in second.
            6 -> {
                p as Void?
                (first as RestaurantDetailActivityK.ClickListener)
                    .onClicked(second as RestaurantDetailActivityK)
                Unit
            }

            7 -> {
                // Room's own insert of a list: a null list gives no ids, a null entity -1 at its index.
                (first as FilesDao_Impl).__insertAdapterOfDFile.insertAndReturnIdsList(p as SQLiteConnection, second as List<DFile?>?)
            }

            // Kinds 8 and 9 insert one history entity on the connection passed in and discard any
            // row id the adapter returns.
            8 -> {
                val conn = p as SQLiteConnection
                val dao = first as KbDao_Impl
                val entity = second as DRatingHistory
                dao.__insertAdapterOfDRatingHistory.insert(conn, entity)
                Unit
            }

            9 -> {
                val conn = p as SQLiteConnection
                val dao = first as KbDao_Impl
                val entity = second as DViewingHistory
                dao.__insertAdapterOfDViewingHistory.insert(conn, entity)
                Unit
            }

            // Kind 10: the percentage is logged first and then passed unchanged to the
            // UploadProgressCallback held in second.
            10 -> {
                val percentage = p as Float
                (first as UploadWorker).logger.value.log("progress: $percentage")
                (second as UploadProgressCallback).invoke(percentage)
                Unit
            }

            // Kind 11: p is a token and second is another string. The returned Single from
            // SingleCreate is cold, so the RepositoryRequest does no work until something
            // subscribes to it.
            11 -> {
                p as String
                val presenter = first as ManageDeliveryAddressPresenter
                val interactor = presenter.interactor
                val repository = interactor.repository
                SingleCreate(
                    RepositoryRequest(
                        repository, p, second as String, presenter.disposables, 22,
                    )
                )
            }

            // Kind 12: the single response is wrapped in an array to fill execute's vararg
            // parameter. The task's result reaches the callback in second unchanged through the
            // lambda.
            12 -> {
                val data = arrayOf(p as HomePageLayoutResponse)
                val callback = second as (Any?) -> Unit
                ManageDeliveryAddressPresenter.HomeCategoryTask(
                    (first as FragmentActivity), { result -> callback(result) }
                ).execute(*data)
                Unit
            }

            // Kind 13: for pages above 1, the page handed to showError is one lower. Page 3 gives
            // 2, while 1, 0 or a negative page pass through unchanged. The message is
            // localizedMessage, which can be null.
            13 -> {
                p as Throwable
                val page = first as Int
                val pg = if (page > 1) page - 1 else page
                (second as NotificationView).showError(pg, p.localizedMessage)
                Unit
            }

            // Kind 14 returns a cold Single that runs a TokenFetchTask with the notification
            // repository, the token and the LogAction body only once it is subscribed.
            14 -> {
                val token = p as String
                val interactor = (first as NotificationPresenter).interactor
                val body = second as LogAction
                SingleCreate(
                    TokenFetchTask(
                        interactor.repository, 6, token, body
                    )
                )
            }

            // Kind 15 applies the same page rule as kind 13 (3 gives 2, 1 stays 1) for the
            // all-notifications view.
            15 -> {
                p as Throwable
                val page = first as Int
                val pg = if (page > 1) page - 1 else page
                (second as AllNotificationView).showError(pg, p.localizedMessage)
                Unit
            }

            // Kind 16 applies the same page rule for the general-notifications view.
            16 -> {
                p as Throwable
                val page = first as Int
                val pg = if (page > 1) page - 1 else page
                (second as GeneralNotificationView).showError(pg, p.localizedMessage)
                Unit
            }

            // Kind 17: the IOException is cast but not inspected. The editor in second is detached
            // whatever the error was.
            17 -> {
                val cache = first as DiskLruCache
                val editor = second as DiskLruCache.Editor
                p as IOException
                // The editor is detached under the cache's monitor, so it is serialized with other
                // work that locks the same DiskLruCache.
                synchronized(cache) {
                    editor.detach()
                }
                Unit
            }

            // Kind 18 applies the same page rule for the offers-notifications view.
            18 -> {
                p as Throwable
                val page = first as Int
                val pg = if (page > 1) page - 1 else page
                (second as OffersNotificationView).showError(pg, p.localizedMessage)
                Unit
            }

            // Kind 19 applies the same page rule for the order-notifications view.
            19 -> {
                p as Throwable
                val page = first as Int
                val pg = if (page > 1) page - 1 else page
                (second as OrderNotificationView).showError(pg, p.localizedMessage)
                Unit
            }

            // Kind 20: p may be null and is not used. removeCallbacks drops only the posts of that
            // Runnable still waiting in the handler's queue, and has no effect on a run already in
            // progress.
            20 -> {
                p as Throwable?
                // handler is the dispatcher's private field, reached by reflection.
                (HandlerContext::class.java.getDeclaredField("handler").apply { isAccessible = true }
                    .get(first as HandlerContext) as Handler).removeCallbacks(second as Runnable)
                Unit
            }

            // Kind 21 checks the response in the order success, then 503, then anything else.
            // Unlike most kinds, a 2xx response with a null body still goes to handleSuccess.
            21 -> {
                val response = p as Response<*>
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful -> {
                        ResponseUtils.handleSuccess(response, emitter)
                    }

                    // The 503 check comes after the success check. It passes the fixed "503"
                    // string to handleError instead of reading the error body.
                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        // errorBody().string() reads the whole error body and closes it. A missing
                        // body gives null, and errorFor builds the emitted error from that and the
                        // status code.
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }

            // Kind 22 also requires a non-null body. A 204 with no body fails the first test and
            // is not 503, so errorFor(204, ...) is emitted as an error.
            22 -> {
                val response = p as Response<*>
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful && response.body() != null -> {
                        ResponseUtils.handleSuccess(response, emitter)
                    }

                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }

            // Kind 23 handles responses exactly as kind 22: success needs a non-null body, 503
            // goes to handleError, and everything else goes to errorFor.
            23 -> {
                val response = p as Response<*>
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful && response.body() != null -> {
                        ResponseUtils.handleSuccess(response, emitter)
                    }

                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }

            // Kind 24 emits the body list directly through onSuccess rather than handleSuccess.
            // The body is cast to a list before the status is checked, so that cast runs for error
            // responses too.
            24 -> {
                val response = p as Response<*>
                val list = response.body() as List<*>?
                HomeSubCategoryDTO()
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful && response.body() != null -> {
                        emitter.onSuccess(list!!)
                    }

                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }

            // Kind 25 handles responses the same way as kind 22.
            25 -> {
                val response = p as Response<*>
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful && response.body() != null -> {
                        ResponseUtils.handleSuccess(response, emitter)
                    }

                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }

            // Kind 26 handles responses the same way as kind 22.
            26 -> {
                val response = p as Response<*>
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful && response.body() != null -> {
                        ResponseUtils.handleSuccess(response, emitter)
                    }

                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }

            // Kind 27 behaves like kind 21: any successful response, even with a null body, goes
            // to handleSuccess.
            27 -> {
                val response = p as Response<*>
                val body = response.body()
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful -> {
                        ResponseUtils.handleSuccess(response, emitter)
                    }

                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }

            // Kind 28 handles responses the same way as kind 22.
            28 -> {
                val response = p as Response<*>
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful && response.body() != null -> {
                        ResponseUtils.handleSuccess(response, emitter)
                    }

                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }

            else -> {
                // Every kind not listed above, including negative values, ends up here and gets
                // the same handling as kind 22.
                val response = p as Response<*>
                val emitter = first as SingleEmitter<Any>
                when {
                    response.isSuccessful && response.body() != null -> {
                        ResponseUtils.handleSuccess(response, emitter)
                    }

                    response.code() == 503 -> {
                        ResponseUtils.handleError("503", emitter)
                    }

                    else -> {
                        emitter.onError(
                            BaseRepository.errorFor(
                                response.code(),
                                response.errorBody()?.string(),
                            )
                        )
                    }
                }
                Unit
            }
        }
    }
}
