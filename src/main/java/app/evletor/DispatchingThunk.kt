/*
 * Bundles many unrelated deferred actions into one function object: the constructor stores a
 * target and an integer kind, and invoke casts the target to the type that kind expects and runs
 * that one branch. Kinds 0 to 28 have their own branches, and any other value treats the target as
 * an OkHttp Handshake and returns its peer certificates as X509Certificate values. No kind checks
 * its target first, so a target of the wrong type fails the cast with ClassCastException. Several
 * branches reach private library fields or methods through reflection, so they depend on those
 * names existing at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, org.koin.core.annotation.KoinInternalApi::class)

package app.evletor

import app.dispatch.ActionDispatcher

import android.app.ActivityManager
import android.content.Context
import android.view.View
import androidx.room.SharedSQLiteStatement
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.memory.MemoryCache
import coil3.memory.RealMemoryCache
import coil3.memory.RealStrongMemoryCache
import coil3.memory.RealWeakMemoryCache
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.Util
import com.google.firebase.sessions.UuidGenerator
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.organization.HcChatsConfig
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.views.chat_bot_views.date.HcWheelPicker
import com.synevik.library.utils.views.debug.DebugView
import com.synevik.library.utils.views.search_view.SearchFieldView
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.Pair
import kotlin.reflect.KType
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl
import okhttp3.Handshake
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback

// Runs one of several deferred actions on [target], chosen by [kind].
class DispatchingThunk(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Each call runs only the branch for kind and returns that branch's value; branches that only
     * cause side effects return Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                with(target as HCImagePreviewerActivity) {
                    // Kind 0 builds a DownloaderDelegate from the activity and the logger held in
                    // its lazy value, then sets onError to a callback bound to the same activity.
                    // The configured delegate is returned.
                    DownloaderDelegate(this, (logger.value as HcLogger)).apply {
                        onError = DownloaderDelegateCallback(this@DispatchingThunk.target as HCImagePreviewerActivity)
                    }
                }
            }
            1 -> {
                (target as BottomSheetDialogFixed).dismiss()
            }
            2 -> {
                // The Util hook runs even when bottomSheetDialog is null, because only the dismiss
                // call is null-safe.
                Util.onBottomSheetDismiss()
                (target as CartCheckoutFragment).bottomSheetDialog?.dismiss()
                // The explicit Unit makes the branch yield Unit rather than null when there is no
                // dialog.
                Unit
            }
            3 -> {
                Util.onBottomSheetDismiss()
                (target as CartFragment).bottomSheetDialog?.dismiss()
                Unit
            }
            4 -> {
                // The runnable is only created and returned here; the caller decides when it runs.
                ScrollerRunnable(target as HcWheelPicker)
            }
            5 -> {
                (target as DebugView).visibility = View.GONE
            }
            6 -> {
                (target as Runnable).run()
            }
            7 -> {
                (target as Callable<*>).call()
            }
            8 -> {
                // The private createNewStatement is invoked on the target statement. Its return
                // value, a fresh statement, becomes this branch's result.
                SharedSQLiteStatement::class.java.getDeclaredMethod("createNewStatement")
                    .apply { isAccessible = true }.invoke(target)
            }
            9 -> {
                with(target as SavedStateRegistryOwner) {
                    // Registers a Recreator for the owner on the owner's own lifecycle.
                    lifecycle.addObserver(Recreator(target))
                }
            }
            10 -> {
                // The value that enqueue returns is discarded, and the branch yields Unit.
                EnqueueRunnable.enqueue(target as WorkContinuationImpl)
                Unit
            }
            11 -> {
                with(target as WorkManagerImpl) {
                    val context = applicationContext
                    // Every job of the app's JobScheduler (on API 34 and above, WorkManager's
                    // namespace too) is cancelled first.
                    SystemJobScheduler.cancelAllInAllNamespaces(context)
                    // Schedulers.schedule runs only after every job above has been cancelled.
                    workDatabase.workSpecDao().resetScheduledState()
                    // Scheduling runs only after the reset, so it reads the reset scheduled state
                    // from workDatabase.
                    Schedulers.schedule(configuration, workDatabase, schedulers)
                }
            }
            12 -> {
                with(target as SearchFieldView) {
                    // An empty query still reaches onSearch. Only lengths 1 and 2 are dropped, and the
                    // callback may be absent.
                    val searchText = binding.searchEditText.text.toString()
                    // Queries of one or two characters are ignored
                    if (searchText.length in 1..2) {
                        Unit
                    } else {
                        // For example, "ab" is dropped, while "abc" reaches onSearch unchanged.
                        onSearch?.invoke(searchText)
                        Unit
                    }
                }
            }
            // Kind 13 returns a two-element list holding first and then second.
            13 -> {
                (target as Pair<*, *>).toList()
            }
            14 -> {
                MemoryCache.Builder().apply {
                    // Kind 14 takes the Context from the private application field of the
                    // ImageLoader.Builder target.
                    val context = ImageLoader.Builder::class.java.getDeclaredField("application")
                        .apply { isAccessible = true }.get(target) as Context
                    // The cache gets 20% of the app's memory class, or 15% on a low-RAM device.
                    var percent = 0.2
                    try {
                        val activityManager = context.getSystemService(ActivityManager::class.java)!!
                        if (activityManager.isLowRamDevice) percent = 0.15
                    } catch (e: Exception) {}
                    require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                    // The size is computed only when the factory is invoked. For example, a
                    // memoryClass of 256 gives 0.2 × 256 × 1048576 = 53,687,091 bytes after
                    // truncation.
                    maxSizeBytes {
                        val activityManager = context.getSystemService(ActivityManager::class.java)
                        (percent * activityManager.memoryClass * 1024L * 1024L).toLong()
                    }
                }.let {
                    val weakMemoryCache = RealWeakMemoryCache()
                    // The factory set above is read back from the builder's private field and
                    // invoked once, so the strong cache gets a fixed byte limit. If the factory is
                    // missing, error() throws IllegalStateException.
                    val strongMemoryCache = RealStrongMemoryCache(((MemoryCache.Builder::class.java.getDeclaredField("maxSizeBytesFactory")
                        .apply { isAccessible = true }.get(it) as (() -> Long)?) ?: error("maxSizeBytesFactory == null")).invoke(), weakMemoryCache)
                    // The strong cache and the returned RealMemoryCache share the same weak cache
                    // instance.
                    RealMemoryCache(strongMemoryCache, weakMemoryCache)
                }
            }
            15 -> {
                // Kind 15 ignores the target and throws a NullPointerException with no message.
                throw NullPointerException()
            }
            16 -> {
                (target as RealImageLoader).diskCache
            }
            17 -> {
                (target as StoreDetailActivity).bottomSheetDialog?.dismiss()
                Unit
            }
            18 -> {
                (target as UuidGenerator).next().toString()
            }
            19 -> {
                (target as HcPreChatFragment).let {
                    // requireContext throws IllegalStateException if the fragment is not attached.
                    PreChatFormAdapter(
                        it.requireContext(),
                        it.textParsingTools.value as TextParsingTools,
                        PreChatAdapterCallback(it),
                    )
                }
            }
            20 -> {
                (target as HcKbCategoryDetailsFragment).let {
                    val context = it.requireContext()
                    // The adapter uses the accent color from the view model's config and the
                    // default text color from HcColorDelegate.
                    val config: HcChatsConfig = (it.viewModel.value as HcKbCategoryDetailsViewModel).getConfigUseCase.getConfig()
                    val theme = HcColorDelegate.defaultTextColor

                    CategoriesDetailsAdapter(
                        context,
                        config.accentColor,
                        theme,
                        CategoriesDetailsCallback(it),
                    )
                }
            }
            // Iterates the array's elements in index order.
            21 -> {
                (target as Array<*>).iterator()
            }
            22 -> {
                // Kind 22 returns the target unchanged.
                target
            }
            23 -> {
                // Kind 23 returns 0L whatever the target is.
                0L
            }
            24 -> {
                // Kind 24 builds an open polymorphic descriptor with no type parameters.
                // ActionDispatcher with kind 9 serves as the element builder, and withContext
                // attaches the serializer's baseClass.
                val serializer = target as PolymorphicSerializer<*>
                @Suppress("UNCHECKED_CAST")
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    typeParameters = arrayOf(),
                    builder = ActionDispatcher(serializer, 9) as ClassSerialDescriptorBuilder.() -> Unit,
                ).withContext(serializer.baseClass)
            }
            25 -> {
                (target as ArrayList<KType>)[0].classifier
            }
            26 -> {
                (target as SerialDescriptorImpl).let {
                    // The hash is computed from the descriptor together with its private
                    // typeParametersDescriptors array.
                    it.hashCodeImpl(SerialDescriptorImpl::class.java.getDeclaredField("typeParametersDescriptors")
                        .apply { isAccessible = true }.get(it) as Array<SerialDescriptor>)
                }
            }
            27 -> {
                // Builds an OBJECT-kind descriptor named kotlin.Unit with no elements.
                buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT) {}
            }
            28 -> {
                (target as Scope).run {
                    // Kind 28 closes a Koin scope and logs its id at debug level first.
                    _koin.logger.debug("|- (-) Scope - id:'${id}'")
                    val callbacks = Scope::class.java.getDeclaredField("_callbacks")
                        .apply { isAccessible = true }.get(this) as MutableSet<ScopeCallback>
                    // Each registered callback receives onScopeClose with this scope before any
                    // state is reset.
                    callbacks.forEach { callback: ScopeCallback ->
                        callback.onScopeClose(this)
                    }
                    // Clearing the set means the callbacks are not run again by a later close.
                    callbacks.clear()
                    // _closed is set only after the callbacks have run.
                    Scope::class.java.getDeclaredField("_closed").apply { isAccessible = true }.setBoolean(this, true)
                    // The source value and the parameter stack are released, and the stack is
                    // emptied before its reference is dropped.
                    sourceValue = null
                    parameterStack?.get()?.clear()
                    parameterStack = null
                    // The scope is passed to the registry only after its own state has been reset.
                    _koin.scopeRegistry.deleteScope(this)
                }
                // Closing the scope returns nothing, so the branch yields Unit.
                Unit
            }
            else -> {
                (target as Handshake).peerCertificates.map { it as X509Certificate }
            }
        }
    }
}
