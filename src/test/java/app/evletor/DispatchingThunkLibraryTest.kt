/*
 * Checks what DispatchingThunk returns or changes for many kinds against real library objects
 * under Robolectric: callables, lifecycles, serialization descriptors, Coil caches, WorkManager
 * scheduling, Room statements, Koin scopes, session ids and TLS handshakes. Each test runs one
 * thunk through the run helper and asserts on its result or the object's new state. The file-level
 * suppression lets the tests reach members that are internal to those libraries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evletor

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.memory.MemoryCache
import com.google.firebase.sessions.UuidGeneratorImpl
import com.synevik.library.repository.storage.database.HcDatabase
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.cert.CertificateFactory
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.reflect.typeOf

/**
 * The request needs a concrete Worker class; only the stored scheduling time is checked, so its
 * body just succeeds.
 */
class IdleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork() = Result.success()
}

@RunWith(RobolectricTestRunner::class)
class DispatchingThunkLibraryTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a thunk over target and invokes it at once with no argument, returning its result.
     */
    private fun run(target: Any, kind: Int) = DispatchingThunk(target, kind)()

    // L11
    @Test
    fun plainValuesAndRunnables() {
        var ran = 0
        // Kind 6 runs a Runnable once and kind 7 returns a Callable's value.
        run(Runnable { ran++ }, 6)
        assertEquals(1, ran)
        assertEquals("called", run(Callable { "called" }, 7))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The activity is built but not created; kind 9 must register exactly one new lifecycle
        // observer.
        val observers = (activity.lifecycle as LifecycleRegistry).observerCount
        run(activity, 9)
        assertEquals(observers + 1, (activity.lifecycle as LifecycleRegistry).observerCount)
        // Kind 13 turns a Pair into a two-element list, while kind 15 on Unit throws
        // NullPointerException.
        assertEquals(listOf(1, 2), run(1 to 2, 13))
        assertTrue(runCatching { run(Unit, 15) }.exceptionOrNull() is NullPointerException)
        assertEquals(listOf("x", "y"), (run(arrayOf("x", "y"), 21) as Iterator<*>).asSequence().toList())
        // Kind 22 returns the application itself, kind 23 returns 0 for it, and kind 25 gives the
        // classifier of the list's String type.
        assertSame(app, run(app, 22))
        assertEquals(0L, run(app, 23))
        assertEquals(String::class, run(arrayListOf(typeOf<String>()), 25))
    }

    // L2
    @Test
    fun serializationDescriptors() {
        // Kind 24 gives the polymorphic serializer's descriptor: open kind, named after the base
        // class, with type and value elements.
        val polymorphic = run(PolymorphicSerializer(Number::class), 24) as kotlinx.serialization.descriptors.SerialDescriptor
        assertEquals(PolymorphicKind.OPEN, polymorphic.kind)
        assertEquals("kotlinx.serialization.Polymorphic<Number>", polymorphic.serialName)
        assertEquals(listOf("type", "value"), (0 until polymorphic.elementsCount).map { polymorphic.getElementName(it) })
        val descriptor = buildClassSerialDescriptor("Box", Int.serializer().descriptor)
        // Kind 26 returns the descriptor's hash code, and kind 27 on Unit returns the kotlin.Unit
        // object descriptor.
        assertEquals(descriptor.hashCode(), run(descriptor, 26))
        val unit = run(Unit, 27) as kotlinx.serialization.descriptors.SerialDescriptor
        assertEquals("kotlin.Unit" to StructureKind.OBJECT, unit.serialName to unit.kind)
    }

    // L3
    @Test
    fun imageLoaderMemoryAndDiskCaches() {
        val memory = run(ImageLoader.Builder(app), 14) as MemoryCache
        val memoryClass = (app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).memoryClass
        // Kind 14 sizes the memory cache at a fifth of the memory class in bytes; a memory class
        // of 256 MB would give 53687091 bytes.
        assertEquals((0.2 * memoryClass * 1024 * 1024).toLong(), memory.maxSize)
        val loader = ImageLoader.Builder(app).build() as RealImageLoader
        // Kind 16 returns the loader's own disk cache instance.
        assertSame(loader.diskCache, run(loader, 16))
    }

    // L4
    @Test
    fun workIsEnqueuedThenRescheduled() {
        var now = 1_000L
        // Direct executors and a clock read from now let enqueueing and rescheduling finish inside
        // each run call and stamp the current now.
        val config = Configuration.Builder().setExecutor { it.run() }.setTaskExecutor { it.run() }.setClock { now }.build()
        val work = TestWorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor))
        val request = OneTimeWorkRequest.Builder(IdleWorker::class.java).setInitialDelay(1, TimeUnit.HOURS).build()
        // Kind 10 enqueues the continuation, which records scheduleRequestedAt as 1000.
        run(WorkContinuationImpl(work, listOf(request)), 10)
        val specs = work.workDatabase.workSpecDao()
        assertEquals(1_000L, specs.getWorkSpec(request.stringId)!!.scheduleRequestedAt)
        now = 5_000L
        // After the clock moves to 5000, kind 11 on the WorkManager reschedules the pending work
        // and restamps it.
        run(work, 11)
        assertEquals(5_000L, specs.getWorkSpec(request.stringId)!!.scheduleRequestedAt)
    }

    // L5
    @Test
    fun sharedStatementIsCompiledAgainstTheDatabase() {
        val db = HcDatabase.newInstance(app)
        db.openHelper.writableDatabase.execSQL("INSERT INTO DDraftMessage (chatId, text, timestamp) VALUES (1, 'hi', 0)")
        val statement = object : SharedSQLiteStatement(db) {
            override fun createQuery() = "DELETE FROM DDraftMessage"
        }
        var deleted = 0
        // Room refuses to acquire a statement on the main thread, so the thunk runs on a separate
        // thread; kind 8 must return a statement compiled against this database, and that
        // statement deletes the one inserted row.
        thread { deleted = (run(statement, 8) as SupportSQLiteStatement).executeUpdateDelete() }.join()
        assertEquals(1, deleted)
        db.close()
    }

    // L6
    @Test
    fun scopeCloseRunsItsCallbacksOnceAndLeavesTheRegistry() {
        val koin = koinApplication { }.koin
        val scope = koin.createScope("cart", named("screen"))
        var closed = 0
        scope.registerCallback(object : ScopeCallback {
            override fun onScopeClose(scope: Scope) { closed++ }
        })
        // Kind 28 closes the scope; the second call must not fire the callback again, and the
        // closed scope must be gone from Koin's registry.
        run(scope, 28)
        run(scope, 28)
        assertEquals(1, closed)
        assertTrue(scope.closed)
        assertEquals(null, koin.getScopeOrNull("cart"))
    }

    // L9
    @Test
    fun sessionIdsAreFreshUuids() {
        val first = run(UuidGeneratorImpl, 18) as String
        // Kind 18 must return a canonical UUID string, one that parses and prints back unchanged,
        // and a new one on each call.
        assertEquals(first, UUID.fromString(first).toString())
        assertNotEquals(first, run(UuidGeneratorImpl, 18))
    }

    // L10
    @Test
    fun handshakePeerCertificatesAreX509() {
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(CERTIFICATE.byteInputStream())
        val handshake = Handshake.get(TlsVersion.TLS_1_3, CipherSuite.TLS_AES_128_GCM_SHA256, listOf(cert), emptyList())
        // Kind 29 returns the handshake's peer certificates as given.
        assertEquals(listOf(cert), run(handshake, 29))
    }

    private companion object {
        /**
         * The certificate only has to parse as X.509; the test asserts nothing about its fields.
         */
        const val CERTIFICATE = """-----BEGIN CERTIFICATE-----
MIIBdzCCAR2gAwIBAgIUFH9sDoh94XYQTrufYWaBZOaChxIwCgYIKoZIzj0EAwIw
EDEOMAwGA1UEAwwFdGh1bmswIBcNMjYxMjE2MDk0MTA5WhgPMjEyNjExMjIwOTQx
MDlaMBAxDjAMBgNVBAMMBXRodW5rMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE
RVQj/rpDxJv1EFilZ7xHKKYW2aqeK7ivLUFpK7X+wPXUiDyhgGwb+D3+3tDfBy5F
ml/Ev9QpudXUB/8Doh0qaaNTMFEwHQYDVR0OBBYEFKHx3t1S3bdp+azxfvTYZ/Z2
mTAjMB8GA1UdIwQYMBaAFKHx3t1S3bdp+azxfvTYZ/Z2mTAjMA8GA1UdEwEB/wQF
MAMBAf8wCgYIKoZIzj0EAwIDSAAwRQIhAIK1dXDZ5NQ2fi1piJ9AzvtYFUBzl3Vq
VHlJy4pmFBjGAiBD2zzlhi6jFzdoDF5WqH0RcX777G/2vnZPJa/zzn30Gw==
-----END CERTIFICATE-----"""
    }
}
