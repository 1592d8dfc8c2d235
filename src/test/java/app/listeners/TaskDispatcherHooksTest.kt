/*
 * Robolectric tests for the TaskDispatcher constructors that plug into library callbacks. These
 * are a CallbackToFutureAdapter resolver, the social SDK's shake listener and model download
 * handler, a Firebase component factory and the transport Uploader's work. Suppressing
 * invisible-member errors lets the tests call library internals such as ModelManager.TaskHandler
 * and the Uploader constructor directly. Other private state is reached by reflection through the
 * field helper. Each test invokes one hook's callback and checks the library state or recorded
 * calls it leaves behind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listeners

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject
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
        // The block's return value completes the future.
        assertEquals(42, CallbackToFutureAdapter.getFuture(TaskDispatcher(executor) { 42 }).get())
        val failed = CallbackToFutureAdapter.getFuture(TaskDispatcher(executor) { throw IllegalStateException("no work") })
        // A throwing block fails the future, with the thrown exception as the cause.
        assertEquals("no work", assertThrows(ExecutionException::class.java) { failed.get() }.cause?.message)

        // The single worker thread is held on a latch, so the next task is still queued when its
        // future is cancelled. Once the latch opens and the executor drains, that block must not
        // have run.
        val gate = CountDownLatch(1)
        executor.execute { gate.await() }
        var ran = false
        CallbackToFutureAdapter.getFuture(TaskDispatcher(executor) { ran = true }).cancel(false)
        gate.countDown()
        executor.shutdown()
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        assertFalse(ran)
    }

    /** A private member of a library class, reached as the hooks reach it. */
    private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

    // L8
    @Test
    fun shakePostsOneSessionCheckAndModelFileCompletes() {
        val posted = ArrayList<Runnable>()
        // Replaces the SDK's executor with one that collects runnables, so each posted session
        // check is counted instead of run.
        FacebookSdk.setExecutor { posted += it }
        val settings = FetchedAppSettingsManager.parseAppSettingsFromJSON("app-1", JSONObject("""{"app_events_feature_bitmask": 32}"""))
        // This shake comes before codeless setup is enabled, and the next passes null settings.
        // Neither may post anything.
        TaskDispatcher(settings, "app-1", 0).onShake()
        // codelessSetupEnabled is a private static holder in the SDK's user settings, switched on
        // here by writing its value field.
        val setup = field(Class.forName("com.facebook.UserSettingsManager"), "codelessSetupEnabled").get(null)
        field(setup.javaClass, "value").set(setup, true)
        TaskDispatcher(null, "app-1", 0).onShake()
        assertEquals(0, posted.size)
        // Two shakes with settings and setup enabled post one session check, not two. The SDK is
        // then left marked as checking a session.
        TaskDispatcher(settings, "app-1", 0).onShake()
        TaskDispatcher(settings, "app-1", 0).onShake()
        assertEquals(1 to true, posted.size to field(CodelessManager::class.java, "isCheckingSession").getBoolean(null))

        val handler = ModelManager.TaskHandler("MTML", "asset", null, 1, null)
        var seen: Pair<Model?, File?>? = null
        // Captures the handler's model and rule file at the moment its post-execute callback
        // fires.
        handler.setOnPostExecute { seen = handler.model to handler.ruleFile }
        // A model is built only from a downloaded weights file: this one is allocated bare.
        val unsafe = field(Class.forName("sun.misc.Unsafe"), "theUnsafe").get(null)
        // allocateInstance creates the object without running any constructor.
        val model = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, Model::class.java) as Model
        // Completing with a rules file must store both the model and the file on the handler, then
        // run its callback.
        TaskDispatcher(handler, model, 0).onComplete(File("rules"))
        assertEquals(model to File("rules"), seen)
    }

    // L9
    @Test
    fun componentIsBuiltInItsTraceAndUploadCountsAreRecorded() {
        val calls = ArrayList<String>()
        // The factory asks its container for a String and returns that string's length.
        val component = Component.builder(Int::class.java).factory { it.get(String::class.java).length }.build()
        // The recording container answers get with "four", so the factory yields 4 and the
        // container logs one get call.
        assertEquals(4, TaskDispatcher(component, "fire-core", 0).create(recordingView<ComponentContainer>(calls, "get" to "four")))

        // Only the event store and the client health metrics store are recording proxies. The
        // Uploader's other dependencies are null and are not reached by these calls.
        val uploader = Uploader(null, null, recordingView<EventStore>(calls), null, null, null, null, null, recordingView<ClientHealthMetricsStore>(calls))
        // Kind 13 with a list records it as a success. Kind 0 with a map records each entry as a
        // dropped log event, with its count and the reason INVALID_PAYLOD.
        TaskDispatcher(uploader, listOf("sent"), 13).execute()
        TaskDispatcher(uploader, hashMapOf("log-a" to 3), 0).execute()
        assertEquals(listOf("get(class java.lang.String)", "recordSuccess([sent])", "recordLogEventDropped(3,INVALID_PAYLOD,log-a)"), calls)
        // The map's counts must be Int values, so a Long count fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { TaskDispatcher(uploader, hashMapOf("log-a" to 2L), 0).execute() }
    }
}
