package app.listeners

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsCounter
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TaskDispatcher's library hooks: WorkManager's async completer, the social SDK's, Firebase's and the transport's. */
@RunWith(RobolectricTestRunner::class)
class TaskDispatcherHooksTest {
    // L4
    @Test
    fun completerRunsTheBlockUnlessCancelled() {
        val executor = Executors.newSingleThreadExecutor()
        assertEquals(42, CallbackToFutureAdapter.getFuture(TaskDispatcher(executor) { 42 }).get())
        val failed = CallbackToFutureAdapter.getFuture(TaskDispatcher(executor) { throw IllegalStateException("no work") })
        assertEquals("no work", assertThrows(ExecutionException::class.java) { failed.get() }.cause?.message)

        val gate = CountDownLatch(1)
        executor.execute { gate.await() }
        var ran = false
        CallbackToFutureAdapter.getFuture(TaskDispatcher(executor) { ran = true }).cancel(false)
        gate.countDown()
        executor.shutdown()
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        assertFalse(ran)
    }

    // L8
    @Test
    fun shakePostsOneSessionRequestAndModelFileCompletes() {
        val posted = ArrayList<Runnable>()
        FacebookSdk.setExecutor { posted += it }
        TaskDispatcher(FetchedAppSettings(true), "app-1", 0).onShake()
        FacebookSdk.setCodelessSetupEnabled(true)
        TaskDispatcher(null, "app-1", 0).onShake()
        TaskDispatcher(FetchedAppSettings(false), "app-1", 0).onShake()
        assertEquals(0, posted.size)
        TaskDispatcher(FetchedAppSettings(true), "app-1", 0).onShake()
        TaskDispatcher(FetchedAppSettings(true), "app-1", 0).onShake()
        assertEquals(1 to true, posted.size to CodelessManager.isCheckingSession)
        posted[0].run()
        assertFalse(CodelessManager.isCheckingSession)

        val handler = ModelManager.TaskHandler()
        var seen: Pair<Model?, File?>? = null
        handler.onPostExecute = Runnable { seen = handler.model to handler.ruleFile }
        val model = Model()
        TaskDispatcher(handler, model, 0).onComplete(File("rules"))
        assertEquals(model to File("rules"), seen)
    }

    // L9
    @Test
    fun componentIsBuiltInItsTraceAndUploadCountsAreRecorded() {
        val container = object : ComponentContainer {
            override fun <T> get(anInterface: Class<T>): T = anInterface.cast("four")
        }
        assertEquals(4, TaskDispatcher(Component { it.get(String::class.java).length }, "fire-core", 0).create(container))

        val sent = PersistedEvent(1)
        val waiting = PersistedEvent(2)
        val uploader = Uploader(EventStore().apply { pending += listOf(sent, waiting) }, ClientHealthMetricsCounter())
        TaskDispatcher(uploader, listOf(sent), 13).execute()
        assertEquals(listOf(waiting), uploader.eventStore.pending)
        TaskDispatcher(uploader, hashMapOf("log-a" to 3, "log-b" to 1), 0).execute()
        TaskDispatcher(uploader, hashMapOf("log-a" to 2), 0).execute()
        val reason = LogEventDropped.Reason.INVALID_PAYLOD
        assertEquals(mapOf(("log-a" to reason) to 5L, ("log-b" to reason) to 1L), uploader.clientHealthMetricsCounter.dropped)
        assertThrows(ClassCastException::class.java) { TaskDispatcher(uploader, hashMapOf("log-a" to 2L), 0).execute() }
    }
}
