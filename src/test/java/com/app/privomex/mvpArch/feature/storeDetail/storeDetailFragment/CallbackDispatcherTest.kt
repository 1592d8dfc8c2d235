/*
 * Checks several constructions of CallbackDispatcher, each given a target, a value and an integer,
 * with invoke applied to a result. The cases are app-info handling for the store fragment and the
 * search screen, database insert adapters, a cancelled delay on a handler dispatcher, and a failed
 * cache sink, plus an upload worker's progress reporting. setUp routes Rx through trampoline and
 * registers a subscriber that counts app-info events. tearDown undoes both, so neither the count
 * nor the schedulers carry over to other tests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.room.util.performSuspending
import androidx.work.DefaultWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.activeandroid.Model
import com.activeandroid.query.Select
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.CancelTipReason
import com.app.foodmandu.model.DeliverySchedule
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.model.RateFeedBack
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.appInfo.CancelTip
import com.app.foodmandu.model.response.appInfo.CancelTipItem
import com.app.foodmandu.model.response.appInfo.ChatCredentials
import com.app.foodmandu.model.response.appInfo.CovidFeedback
import com.app.foodmandu.model.response.appInfo.Question
import com.app.foodmandu.model.response.appInfo.Questionnaire
import com.app.foodmandu.model.response.appInfo.Store
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.synevik.library.repository.storage.database.HcDatabase
import com.synevik.library.repository.storage.database.dao.FilesDao_Impl
import com.synevik.library.repository.storage.database.dao.KbDao_Impl
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import com.synevik.library.utils.upload_download.UploadWorker
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.TaskRunner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import standin.AppServer

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * Counts posted AppInfoEvent instances. The count only moves while the instance is registered
     * on the default bus.
     */
    class Events {
        var count = 0

        @Subscribe
        fun on(event: AppInfoEvent) {
            count++
        }
    }

    private val events = Events()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Registered per test and unregistered in tearDown, so each test's count starts at 0.
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Reads every row of T's table through a select with no conditions.
     */
    private inline fun <reified T : Model> rows() = Select().from(T::class.java).execute<T>()

    private fun offline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    /**
     * Builds a full response with 4 notifications, a 900-second session, two phone numbers, chat
     * credentials and one schedule day. It also has a cancel tip with one null item and two
     * questionnaires, the second without questions. Only the version and forceUpdate vary between
     * calls.
     */
    private fun appInfo(version: String, force: Boolean = false) = AppInfoResponse(
        version = version, forceUpdate = force, notificationCount = 4, sessionTime = 900, phone = listOf("111", "222"),
        syneVik = ChatCredentials("org", "42", "s3cret"),
        deliverySchedule = listOf(DeliverySchedule("Mon", "09:00", "21:00")),
        cancelTip = CancelTip("Why?", listOf(CancelTipItem(1, "Too slow"), null)),
        covidFeedback = CovidFeedback(listOf(Questionnaire("Rate us", listOf(Question(5, "Clean?", "bool", "yes"))), Questionnaire("Second"))),
    )

    /** The revamped store fragment, shown in a screen of its own. */
    private fun storeFragment() = StoreDetailRevampFragment().also {
        // A bare host activity. commitNow attaches the fragment at once, so requireActivity and
        // presenter are usable right after.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, it).commitNow()
    }

    // A4
    @Test
    fun appInfoRewritesTheTablesPromptsOnceAndRefetches() {
        val fragment = storeFragment()
        val screen = fragment.requireActivity()
        // These rows exist beforehand, and the assertions below expect them to be replaced rather
        // than added to.
        StoreConfig(title = "old").save()
        AppContacts("000").save()
        DeliverySchedule("Sun").save()
        HelpCrunchCredentials().apply { setOrganisation("old") }.save()

        // A server version newer than the app rewrites the tables, shows one update prompt, sets
        // the screen's title from the store and posts one event.
        CallbackDispatcher(screen, fragment.presenter, 1).invoke(appInfo("4.12.0").copy(store = Store(title = "Mart", storeId = 3)))
        val info = rows<AppInfo>().single()
        assertEquals(listOf<Any?>("4.12.0", 4, 900, false), listOf(info.version, info.notificationCount, info.sessionOutInSeconds, info.forceUpdate))
        assertEquals(listOf("111", "222"), rows<AppContacts>().map { it.number })
        assertEquals(listOf<Any?>(0, false, "", ""), rows<ShakeGameConfig>().single().run { listOf(gameId, show, start, end) })
        assertEquals(listOf("Mart" to 3), rows<StoreConfig>().map { it.title to it.storeId })
        assertEquals(listOf("Why?"), rows<CancelTipReason>().map { it.title })
        // The null cancel-tip item still gives a row, whose feedbackId is the text "null" and
        // whose value is null.
        assertEquals(listOf("1" to "Too slow", "null" to null), rows<CancelTipFeedback>().map { it.feedbackId to it.value })
        assertEquals(listOf("Rate us"), rows<RateFeedBack>().map { it.title })
        assertEquals(listOf(listOf("5", "Clean?", "bool", "yes")), rows<QaFeedback>().map { listOf(it.questionId, it.title, it.type, it.defaultValue) })
        // The app id arrives as the string "42" and is stored as the number 42.
        assertEquals(listOf<Any?>("org", 42, "s3cret"), rows<HelpCrunchCredentials>().single().run { listOf(organisation, appId, secret) })
        assertEquals(listOf("Mon"), rows<DeliverySchedule>().map { it.day })
        val prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // Because forceUpdate is false, the prompt can be dismissed.
        assertEquals("A new version update (4.12.0) for privomex is available.\nDo you want to update?", prompt.message)
        assertTrue(prompt.isCancelable)
        assertEquals("Mart", screen.title)
        assertEquals(1, events.count)

        // once per presenter; a forced update cannot be dismissed; an older server version asks nothing
        ShadowAlertDialog.reset()
        // This presenter has already prompted, so the same version prompts nothing.
        CallbackDispatcher(screen, fragment.presenter, 1).invoke(appInfo("4.12.0"))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // A fresh presenter with a forced update gets a prompt that cannot be cancelled.
        CallbackDispatcher(screen, StoreDetailRevampFragmentPresenter(), 1).invoke(appInfo("5.0", force = true))
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable)
        ShadowAlertDialog.reset()
        CallbackDispatcher(screen, StoreDetailRevampFragmentPresenter(), 1).invoke(appInfo("4.10.9"))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // A response without a store leaves a single StoreConfig row with every field null.
        assertEquals(listOf(listOf(null, null, null)), rows<StoreConfig>().map { listOf(it.title, it.storeId, it.showStoreMenu) })
        // Each of the four online calls posted one event.
        assertEquals(4, events.count)

        offline()
        // Offline the call writes nothing and posts nothing, so the version stays 4.10.9 and the
        // count stays 4.
        CallbackDispatcher(screen, fragment.presenter, 1).invoke(appInfo("9.0"))
        assertEquals(listOf("4.10.9"), rows<AppInfo>().map { it.version })
        assertEquals(4, events.count)
    }

    // A4
    @Test
    fun searchRefreshesTheStoreConfigOnly() {
        val search = Robolectric.buildActivity(UniversalSearchActivity::class.java).setup().get()
        AppInfo().apply { version = "kept" }.save()
        // On the search screen only StoreConfig and the title change, and the saved AppInfo keeps
        // its version.
        CallbackDispatcher(search, search.presenter, 5).invoke(AppInfoResponse(store = Store(title = "Mart", vendorId = 8)))
        assertEquals(listOf("Mart" to 8), rows<StoreConfig>().map { it.title to it.vendorId })
        assertEquals(listOf("kept"), rows<AppInfo>().map { it.version })
        assertEquals("Mart", search.title)
        assertEquals(1, events.count)
    }

    // S3, S4
    @Test
    fun insertAdaptersWriteRows(): Unit = runBlocking {
        // A fresh database, closed in finally even when an assertion fails.
        val db = HcDatabase.newInstance(RuntimeEnvironment.getApplication())
        try {
            val files = db.Files() as FilesDao_Impl
            val file = { uri: String -> DFile(uri, "n", "c-$uri", 10L, "https://cdn/$uri", "image") }
            // Each list entry gets a result, and the null entry gets -1, so the two files receive
            // ids 1 and 2. A null list inserts nothing and returns an empty list.
            assertEquals(listOf(1L, -1L, 2L), performSuspending(db, false, true) { CallbackDispatcher(files, listOf(file("u1"), null, file("u2")), 7).invoke(it) })
            assertEquals(emptyList<Long>(), performSuspending(db, false, true) { CallbackDispatcher(files, null, 7).invoke(it) })
            assertEquals("c-u2", files.getByUri("u2")!!.cdnName)

            val kb = db.Kb() as KbDao_Impl
            // One rating and two identical views of article 9 give counts 1 and 2, so each
            // repeated view is kept as its own row.
            performSuspending(db, false, true) { CallbackDispatcher(kb, DRatingHistory(1, 9, 1, 3, "en"), 8).invoke(it) }
            performSuspending(db, false, true) { CallbackDispatcher(kb, DViewingHistory(0, 9, 3, "en"), 9).invoke(it) }
            performSuspending(db, false, true) { CallbackDispatcher(kb, DViewingHistory(0, 9, 3, "en"), 9).invoke(it) }
            assertEquals(1, kb.getRatingCountByArticle(9, 3, "en"))
            assertEquals(2, kb.getViewCountByArticle(9, 3, "en"))
        } finally {
            db.close()
        }
    }

    // L7
    @Test
    fun cancelledDelayRemovesItsRunnable() {
        // Both runnables are posted a second ahead. Each invoke, with a cancellation and then with
        // null, must remove its runnable, so idling two seconds runs neither.
        val handler = Handler(Looper.getMainLooper())
        var ran = false
        val resume = Runnable { ran = true }
        handler.postDelayed(resume, 1000)
        CallbackDispatcher(handler.asCoroutineDispatcher(), resume, 20).invoke(CancellationException())
        // a cancel without a cause removes it too
        val other = Runnable { ran = true }
        handler.postDelayed(other, 1000)
        CallbackDispatcher(handler.asCoroutineDispatcher(), other, 20).invoke(null)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(ran)
    }

    // L10
    @Test
    fun failedSinkDetachesTheEditor() {
        val dir = RuntimeEnvironment.getApplication().cacheDir.resolve("lru")
        // While an editor for "k" is open, a second edit of the same key returns null.
        val cache = DiskLruCache(okhttp3.internal.io.FileSystem.SYSTEM, dir, 1, 1, 1000, TaskRunner.INSTANCE)
        val editor = cache.edit("k")!!
        assertNull(cache.edit("k"))
        // Invoking with a write failure detaches the editor, so "k" can be edited again.
        CallbackDispatcher(cache, editor, 17).invoke(IOException("disk full"))
        assertNotNull(cache.edit("k"))
        cache.close()
    }

    // S15
    @Test
    fun uploadLogsItsProgressAndPublishesIt(): Unit = AppServer().start().use { server ->
        val app = RuntimeEnvironment.getApplication()
        // 10000 bytes make the first expected progress, 81.92, equal to 8192 bytes sent;
        // completion then reports 100.
        val file = app.cacheDir.resolve("photo.jpg").apply { writeBytes(ByteArray(10000)) }
        val published = mutableListOf<Float>()
        val executor = Executors.newSingleThreadExecutor()
        val input = workDataOf(UploadWorker.KEY_URI to Uri.fromFile(file).toString(), UploadWorker.KEY_URL to server.baseUrl + "upload")
        // The progress updater records each published value and completes its future at once. The
        // foreground updater's future is never completed.
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(executor), DefaultWorkerFactory,
            { _, _, data -> published += data.getFloat(UploadWorker.KEY_PROGRESS, -1f); SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>() })
        // doWork is run to its end inside runBlocking and is expected to succeed.
        assertEquals(ListenableWorker.Result.success(), runBlocking { UploadWorker(app, params).doWork() })
        assertEquals(listOf(81.92f, 100f), published)
        // Each published progress value is also logged under the worker's log tag.
        assertEquals(listOf("progress: 81.92", "progress: 100.0"), ShadowLog.getLogsForTag("HcLogger").map { it.msg })
    }
}
