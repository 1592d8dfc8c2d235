package app.functions

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.StatFs

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import coil3.`RealImageLoaderKt$addServiceLoaderComponents$lambda$3$$inlined$sortedByDescending$1`
import coil3.`RealImageLoaderKt$addServiceLoaderComponents$lambda$6$$inlined$sortedByDescending$1`
import coil3.disk.DiskCache
import coil3.disk.RealDiskCache
import coil3.disk.UtilsKt
import coil3.network.CacheStrategy
import coil3.network.okhttp.internal.CallFactoryNetworkClient
import coil3.util.Collections_jvmCommonKt
import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry

import com.app.foodmandu.util.Util

import java.lang.reflect.Method
import java.util.ServiceLoader

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.internal.MainDispatcherLoader

import okhttp3.OkHttpClient

import okio.FileSystem

/**
 * One supplier type serves many call sites, chosen by kind. Kinds above 28 return a new empty
 * list.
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
                // A new list is made on each call, so callers never share one.
                return ArrayList<Any>()
            }

            3 -> {
                Util.hideProgressDialog()
                return Unit
            }

            4 -> {
                // This kind never returns a value. Invoking it always throws.
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }

            5 -> {
                return null
            }

            6 -> {
                return true
            }

            7 -> {
                // Private platform method found by reflection. Any failure yields null instead of
                // throwing, so callers must handle null.
                return try {
                    val library = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    library.isAccessible = true
                    library
                } catch (_: Throwable) {
                    null
                }
            }

            8 -> {
                // Looks up the four-argument beginTransaction on the return type of the lazily
                // resolved method. The result is null if that method is null or the lookup fails.
                return try {
                    (FrameworkSQLiteDatabase.d as Lazy<Method?>).value?.getReturnType()?.getDeclaredMethod(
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
                return MainDispatcherLoader.a.X0()
            }

            10 -> {
                return UtilsKt.a.value as DiskCache
            }

            11 -> {
                // Sorted before mapping, so the order of the resulting pairs follows the
                // comparator, not registration order.
                return (ServiceLoaderComponentRegistry.a.value as List<FetcherServiceLoaderTarget<Any>>)
                    .sortedWith(`RealImageLoaderKt$addServiceLoaderComponents$lambda$3$$inlined$sortedByDescending$1`<FetcherServiceLoaderTarget<Any>>())
                    .map { it.a() to it.type() }
            }

            12 -> {
                return (ServiceLoaderComponentRegistry.b.value as List<DecoderServiceLoaderTarget>)
                    .sortedWith(`RealImageLoaderKt$addServiceLoaderComponents$lambda$6$$inlined$sortedByDescending$1`<DecoderServiceLoaderTarget>())
                    .map { it.a() }
            }

            13 -> {
                val builder = DiskCache.Builder()
                builder.a = FileSystem.a
                builder.b = 10L * 1024 * 1024 // 10MB.
                builder.c = EmptyCoroutineContext
                val buffer = FileSystem.b.f("coil3_disk_cache")
                var maxSizeBytes: Long
                try {
                    // The directory is created first so StatFs gets an existing path. Any failure
                    // falls back to the 10 MB default.
                    val file = buffer.g().apply { this.mkdir() }
                    val stat = StatFs(file.getAbsolutePath())
                    // Uses 2% of the volume's total bytes, clamped to 10–250 MiB. A 64 GiB volume
                    // gives about 1.28 GiB, capped to 250 MiB. A 1 GiB volume gives about 20.5
                    // MiB, kept as is. A 256 MiB volume gives about 5.1 MiB, raised to 10 MiB.
                    maxSizeBytes = (0.02 * (stat.getBlockCountLong() * stat.getBlockSizeLong())).toLong()
                        .coerceIn(10 * 1024 * 1024L, 250 * 1024 * 1024L)
                } catch (e: Exception) {
                    maxSizeBytes = builder.b
                }
                return RealDiskCache(maxSizeBytes, builder.c, builder.a, buffer)
            }

            14 -> {
                return CacheStrategy.a
            }

            15 -> {
                // Each invocation builds a new OkHttpClient, so clients are not shared between
                // calls.
                return CallFactoryNetworkClient(OkHttpClient())
            }

            16 -> {
                // The interface's own class loader is used, and all providers are loaded eagerly
                // into a list. A provider that fails to load throws ServiceConfigurationError
                // here.
                return Collections_jvmCommonKt.a(
                    ServiceLoader.load(
                        FetcherServiceLoaderTarget::class.java,
                        FetcherServiceLoaderTarget::class.java.getClassLoader(),
                    ).iterator().asSequence()
                        .toList(),
                )
            }

            17 -> {
                return Collections_jvmCommonKt.a(
                    ServiceLoader.load(
                        DecoderServiceLoaderTarget::class.java,
                        DecoderServiceLoaderTarget::class.java.getClassLoader(),
                    ).iterator().asSequence()
                        .toList(),
                )
            }

            18 -> {
                // A new Handler is made on each call. It is bound to the main looper, so its
                // messages run on the main thread.
                return Handler(Looper.getMainLooper())
            }

            19 -> {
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
                return arrayListOf<Pair<Int, String>>()
            }
        }
    }

}
