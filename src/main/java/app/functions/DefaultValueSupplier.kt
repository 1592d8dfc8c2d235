/*
 * Produces a value chosen by the `kind` passed at construction, each time the function object is
 * invoked with no arguments. The values include Unit, true or null, empty lists, main-thread
 * Handlers, the main coroutine dispatcher, SQLite methods found by reflection, and Coil
 * image-loading parts: a disk cache, a cache strategy, an OkHttp network client and fetcher and
 * decoder lists found with ServiceLoader. The instance keeps no state besides `kind`, so calls do
 * not depend on each other. Kind 3 has a side effect, kind 4 always throws, and any kind without
 * its own branch yields an empty list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(coil3.annotation.InternalCoilApi::class)

package app.functions

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.StatFs

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import coil3.disk.RealDiskCache
import coil3.disk.singletonDiskCache
import coil3.network.CacheStrategy
import coil3.network.okhttp.asNetworkClient
import coil3.util.toImmutableList
import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry

import com.app.foodmandu.util.Util

import java.lang.reflect.Method
import java.util.ServiceLoader

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Dispatchers

import okhttp3.OkHttpClient

import okio.FileSystem

/**
 * `kind` is fixed at construction, so one instance gives the same category of value on every call.
 */
class DefaultValueSupplier(private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return Unit
            }

            1 -> {
                return Unit
            }

            2 -> {
                return ArrayList<Any>()
            }

            3 -> {
                // Dismisses the shared progress dialog and returns Unit, so this kind acts as a
                // callback rather than a value source.
                Util.hideProgressDialog()
                return Unit
            }

            4 -> {
                // Throws so that reading the LocalLifecycleOwner local without a provided value
                // fails instead of yielding a default.
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }

            5 -> {
                return null
            }

            6 -> {
                return true
            }

            7 -> {
                return try {
                    // Any reflection failure, including the method being absent, is caught and
                    // gives null, so callers must handle null.
                    val library = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    library.isAccessible = true
                    library
                } catch (_: Throwable) {
                    null
                }
            }

            8 -> {
                // Reads the static lazy Method behind FrameworkSQLiteDatabase's delegated
                // property, then looks up the four-argument beginTransaction on that method's
                // return type; a null lazy value or any reflection error gives null.
                return try {
                    (FrameworkSQLiteDatabase::class.java.getDeclaredField("getThreadSessionMethod\$delegate")
                        .apply { isAccessible = true }.get(null) as Lazy<Method?>).value?.getReturnType()?.getDeclaredMethod(
                        "beginTransaction",
                        *arrayOf(
                            Int::class.javaPrimitiveType,
                            SQLiteTransactionListener::class.java,
                            Int::class.javaPrimitiveType,
                            CancellationSignal::class.java,
                        ),
                    )
                } catch (_: Throwable) {
                    null
                }
            }

            9 -> {
                return Dispatchers.Main.immediate
            }

            10 -> {
                return singletonDiskCache()
            }

            11 -> {
                // sortedByDescending is stable, so fetchers with equal priority keep registry
                // order; each entry becomes a factory-to-type pair.
                return ServiceLoaderComponentRegistry.fetchers
                    .sortedByDescending { it.priority() }
                    .map { it.factory() to it.type() }
            }

            12 -> {
                // Decoders follow the same priority order as fetchers, but only their factories
                // are kept.
                return ServiceLoaderComponentRegistry.decoders
                    .sortedByDescending { it.priority() }
                    .map { it.factory() }
            }

            13 -> {
                val fileSystem = FileSystem.SYSTEM
                val minimumMaxSizeBytes = 10L * 1024 * 1024 // 10MB.
                val cleanupCoroutineContext = EmptyCoroutineContext
                val buffer = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")
                var maxSizeBytes: Long
                try {
                    // The directory must exist before StatFs can read the volume; the result of
                    // mkdir is ignored, so an existing directory is fine.
                    val file = buffer.toFile().apply { this.mkdir() }
                    val stat = StatFs(file.getAbsolutePath())
                    // Takes 2% of the volume's total bytes, clamped to 10 MiB..250 MiB: a 64 GiB
                    // volume gives about 1.37 GB, cut to 262,144,000; a 256 MiB volume gives
                    // 5,368,709, raised to 10,485,760.
                    maxSizeBytes = (0.02 * (stat.getBlockCountLong() * stat.getBlockSizeLong())).toLong()
                        .coerceIn(10 * 1024 * 1024L, 250 * 1024 * 1024L)
                } catch (e: Exception) {
                    // If creating the directory or reading StatFs throws, the cache falls back to
                    // the 10 MiB minimum.
                    maxSizeBytes = minimumMaxSizeBytes
                }
                return RealDiskCache(maxSizeBytes, buffer, fileSystem, cleanupCoroutineContext)
            }

            14 -> {
                return CacheStrategy.DEFAULT
            }

            15 -> {
                // A new OkHttpClient is built on every call, so separate invocations do not share
                // a client.
                return OkHttpClient().asNetworkClient()
            }

            16 -> {
                // Unlike kind 11, discovered fetcher entries stay in ServiceLoader order and are
                // not sorted by priority.
                return (
                    ServiceLoader.load(
                        FetcherServiceLoaderTarget::class.java,
                        FetcherServiceLoaderTarget::class.java.getClassLoader(),
                    ).iterator().asSequence()
                        .toList()
                ).toImmutableList()
            }

            17 -> {
                return (
                    ServiceLoader.load(
                        DecoderServiceLoaderTarget::class.java,
                        DecoderServiceLoaderTarget::class.java.getClassLoader(),
                    ).iterator().asSequence()
                        .toList()
                ).toImmutableList()
            }

            18 -> {
                // Messages posted to this Handler run on the UI thread.
                return Handler(Looper.getMainLooper())
            }

            19 -> {
                // A new mutable list is built on each call, so callers never share one instance.
                return arrayListOf<Pair<Int, String>>()
            }

            20 -> {
                return arrayListOf<Pair<Int, String>>()
            }

            21 -> {
                return arrayListOf<Pair<Int, String>>()
            }

            22 -> {
                return arrayListOf<Pair<Int, String>>()
            }

            23 -> {
                val handler = Handler(Looper.getMainLooper())
                return handler
            }

            24 -> {
                return Handler(Looper.getMainLooper())
            }

            25 -> {
                return Handler(Looper.getMainLooper())
            }

            26 -> {
                return arrayListOf<Pair<Int, String>>()
            }

            27 -> {
                return Handler(Looper.getMainLooper())
            }

            28 -> {
                return arrayListOf<Pair<Int, String>>()
            }

            else -> {
                // Any kind not matched above, including negative ones, yields an empty list.
                return arrayListOf<Pair<Int, String>>()
            }
        }
    }

}
