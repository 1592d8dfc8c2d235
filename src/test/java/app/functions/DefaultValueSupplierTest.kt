/*
 * Robolectric tests for DefaultValueSupplier, which returns a value chosen by the integer kind it
 * is built with. Each test supplies a set of kinds and checks the type, identity or side effect of
 * what comes back. The kinds cover plain constants, fresh objects, hiding a shown progress dialog
 * and failing without a composition. They also cover SQLite session methods found by reflection,
 * the immediate main dispatcher and the image loader's defaults.
 */
package app.functions

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import coil3.disk.DiskCache
import coil3.network.CacheStrategy
import coil3.network.NetworkClient
import coil3.util.FetcherServiceLoaderTarget
import com.app.foodmandu.util.Util
import kotlinx.coroutines.MainCoroutineDispatcher
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class DefaultValueSupplierTest {
    /**
     * Builds a new supplier for every call, so identity checks compare two separate invocations.
     */
    private fun supply(kind: Int) = DefaultValueSupplier(kind).invoke()

    // L11
    @Test
    fun plainValuesHandlersAndTheHidingKind() {
        assertEquals(Unit, supply(0))
        // Kind 2 yields a new object on every call. Kind 10 below returns the same instance twice.
        assertNotSame(supply(2), supply(2))
        // A progress dialog is shown first so that kind 3's effect, hiding it, can be observed.
        // The value kind 3 returns is not checked.
        Util.showProgressDialog(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        supply(3)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Kind 4 must fail with Compose's message about a missing LocalLifecycleOwner, since no
        // composition is active here.
        assertEquals("CompositionLocal LocalLifecycleOwner not present",
            runCatching { supply(4) }.exceptionOrNull()!!.message)
        assertNull(supply(5))
        assertEquals(true, supply(6))
        // Kind 18 must return a Handler bound to the main looper.
        assertSame(Looper.getMainLooper(), (supply(18) as Handler).looper)
        assertEquals(emptyList<Any>(), supply(19))
        assertEquals(emptyList<Any>(), supply(29))
    }

    // L5
    @Test
    fun sqliteSessionMethodsAreFoundByReflection() {
        val threadSession = supply(7) as java.lang.reflect.Method
        assertEquals("getThreadSession", threadSession.name)
        val begin = supply(8) as java.lang.reflect.Method
        // The begin method must be declared on the exact class that getThreadSession returns. Its
        // parameters must be an int, a transaction listener, an int and a cancellation signal, in
        // that order.
        assertSame(threadSession.returnType, begin.declaringClass)
        assertEquals(listOf(Int::class.javaPrimitiveType, SQLiteTransactionListener::class.java,
            Int::class.javaPrimitiveType, CancellationSignal::class.java), begin.parameterTypes.toList())
    }

    // L7
    @Test
    fun mainDispatcherIsTheImmediateOne() {
        // An immediate main dispatcher needs no dispatch when it is called on the main thread, and
        // Robolectric runs this test there.
        assertFalse((supply(9) as MainCoroutineDispatcher).isDispatchNeeded(EmptyCoroutineContext))
    }

    // L3
    @Test
    fun imageLoaderDefaults() {
        // Kind 10 returns one shared instance across suppliers.
        assertSame(supply(10), supply(10))
        val fetchers = supply(11) as List<*>
        assertEquals(coil3.Uri::class, (fetchers.single() as Pair<*, *>).second)
        assertEquals(emptyList<Any>(), supply(12))
        val cache = supply(13) as DiskCache
        // The disk cache lives in coil3_disk_cache under the system temp directory and is capped
        // at 10 × 1024 × 1024 = 10,485,760 bytes.
        assertEquals(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache"), cache.directory)
        assertEquals(10L * 1024 * 1024, cache.maxSize)
        // Committing an editor and then opening a snapshot under the same key shows the cache
        // really stores entries.
        cache.openEditor("key")!!.commit()
        cache.openSnapshot("key")!!.close()
        assertSame(CacheStrategy.DEFAULT, supply(14))
        assertTrue(supply(15) is NetworkClient)
        // The fetcher target type is internal to Coil, so this check opts in to its internal API.
        @OptIn(coil3.annotation.InternalCoilApi::class)
        assertTrue((supply(16) as List<*>).single() is FetcherServiceLoaderTarget<*>)
    }
}
