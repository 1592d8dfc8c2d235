/*
 * Routes one call to one of many unrelated actions, chosen by the integer kind fixed at
 * construction and applied to the stored target with the single argument. Kinds 0–3 and 14 start
 * or handle notification, order-filter and cart requests through presenters and fragments. Kinds
 * 4–13 render collection elements and build kotlinx.serialization descriptors, reaching private
 * library members by reflection where needed. Kind 15 and above forward adapter and view-holder
 * events. Each case casts target and argument to the types it expects, so a kind paired with the
 * wrong target fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import app.privomex.callbacks.TokenFetchTask

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackGetImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating.VendorRatingImagesAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterBrandListViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategoryViewHolder
import com.synevik.library.repository.remote.helpers.ReadMessagesHandler

import io.reactivex.internal.operators.single.SingleCreate

import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer

/**
 * Both fields are public for direct access, and kind must match the runtime type of target for the
 * cases below to work.
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind outside 0–20, including negative ones, falls to the else branch, which treats
     * target as a StoreFilterCategoryViewHolder.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? = when(kind) {
    // The link's layoutName falls back to an empty string when the notification or its link is
    // absent.
    0 -> {
    val inbox = p1 as UserNotificationDTO?
    val layoutName = if (inbox?.link?.layoutName != null) inbox?.link?.layoutName else ""

    if (layoutName != null) {
        // The as? cast yields null when the parent is not a NotificationFragment, and the link
        // handling is then skipped.
        val orderNotificationFragment = target as OrderNotificationFragment
        (orderNotificationFragment.getParentFragment() as? NotificationFragment)?.handleInboxLink(orderNotificationFragment.getContext(),inbox?.link,layoutName, inbox?.messageTitle, inbox?.id)
    }
    Unit
}
    1 -> {
    // A null throwable passes a null message on to showError.
    val message = (p1 as Throwable?)?.localizedMessage
    (target as OrderNotificationView).showError(message)
    Unit
}
    2 -> {
    val deviceToken = p1 as String
    val presenter = target as OrderNotificationPresenter
    // The result of fetchNotifications is returned as is, and the presenter's disposable container
    // is handed over for its subscriptions.
    presenter.interactor.fetchNotifications(deviceToken, presenter.compositeDisposable)
}
    3 -> {
    val token = p1 as String
    val presenter = target as OrderHistoryFilterPresenter
    val interactor = presenter.interactor
    val compositeDisposable = presenter.compositeDisposable
    val repository = interactor.repository
    // The returned Single is not subscribed here. CallbackDispatcher kind 5 calls this case as a
    // flatMap function, so each fetched token becomes this request.
    SingleCreate(TokenFetchTask(repository, 2, token, compositeDisposable))
}
    // Renders one element for a collection's text form, so a list that contains itself shows
    // "(this Collection)" instead of recursing.
    4 -> if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
    5 -> {
    val entry = p1 as Map.Entry<*, *>
    val map = target as AbstractMap<*, *>
                // For example, key "a" with value 1 gives "a=1", and a key or value that is the
                // map itself is written as "(this Map)".
                buildString {
                    append(if (entry.key === map) "(this Map)" else entry.key)
                    append('=')
                    append(if (entry.value === map) "(this Map)" else entry.value)
                }
            }
    6 -> {
    target as TypeReference
    // TypeReference's own renderer of a type argument, which the library keeps private.
    TypeReference::class.java.getDeclaredMethod("asString", KTypeProjection::class.java).apply { isAccessible = true }.invoke(target, p1 as KTypeProjection) }
    // The BooleanRef is shared across calls. For inputs a, null, b, null the results are true,
    // false, true, true, so only the first null seen by this ref returns false.
    7 -> { val firstNull = target as Ref.BooleanRef
                val startedNulls = !firstNull.element && p1 == null
                if (startedNulls) firstNull.element = true
                !startedNulls }
    8 -> {
    // The factory's throwable is kept only when its message equals the cause's message or the
    // cause's toString. Otherwise the result is null, and so is any exception thrown in between,
    // including the one a null cause raises.
    val factory = target as (Throwable?) -> Throwable
    val cause = p1 as Throwable?
    try{
        val result: Throwable = factory.invoke(cause)
        if (cause!!.message == result.message || result.message == cause!!.toString()) result else null
    }catch (e: Throwable){
            null
        }}
    9 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicSerializer<*>
                // For base class Foo the contextual element is named
                // "kotlinx.serialization.Polymorphic<Foo>", after the "type" string element.
                builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + '>', SerialKind.CONTEXTUAL))
                // Annotations come from the serializer's private field through privateField.
                builder.annotations = privateField(serializer, "_annotations") as List<Annotation>
                Unit
  }
    10 -> {
    // Kinds 10 and 12 do the same thing. They describe element i as its name, a colon and its
    // descriptor's serial name.
    val i = p1 as Int
    val descriptor = target as SerialDescriptor
    descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).serialName }
    11 -> {
   val builder = p1 as ClassSerialDescriptorBuilder
   builder.annotations = privateField(target as ObjectSerializer<*>, "_annotations") as List<Annotation>
   Unit
}
    12 -> {
    val i = p1 as Int
    val descriptor = target as SerialDescriptor
    descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).serialName }
    13 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = target as TripleSerializer<*, *, *>
                // The elements are added in the order first, second, third, each taking the
                // descriptor of the matching component serializer read from a private field.
                builder.element("first", (privateField(serializer, "aSerializer") as KSerializer<*>).descriptor)
                builder.element("second", (privateField(serializer, "bSerializer") as KSerializer<*>).descriptor)
                builder.element("third", (privateField(serializer, "cSerializer") as KSerializer<*>).descriptor)
                Unit
  }
    14 -> {
    val token = p1 as String
    val presenter = target as RestaurantDetailPresenter
    val interactor = presenter.shoppingCartInteractor
    val compositeDisposable = presenter.compositeDisposable
    // The cart fetch's result is returned, with the presenter's disposable container passed along.
    interactor.repository.fetchCart(token, compositeDisposable)
}
    15 -> {
    // The argument is only cast. The callback always receives the adapter's current data.
    p1 as String?
    val adapter = target as CartSubTotalAdapter
    adapter.callback.invoke(adapter.data)
    Unit
}
    16 -> {
        val position = p1 as Int
        (target as FeedbackGetImagesAdapter).onImageClick.invoke(position)
        Unit
 }
    17 -> {
        // The argument is an index into unreportedIds, not an id value, so removeAt removes by
        // position.
        val handler = target as ReadMessagesHandler
        val index = p1 as Int
        try{
            handler.unreportedIds.removeAt(index)
        }catch (e: Exception){
            // removal failures are ignored
        }
        Unit
 }
    18 -> {
        val position = p1 as Int
        (target as VendorRatingImagesAdapter).onImageClick.invoke(position)
        Unit
}
    19 -> {
    p1 as GeneralSuccessResponse?
    (target as CategoryDetailAdapterNew).notifyDataSetChanged()
    Unit
}
    20 -> {
           p1 as Void?
           (target as StoreFilterBrandListViewHolder).absoluteAdapterPosition
           // reads the position, then always fails
          throw NullPointerException()
           }
    else -> {
                // The position, which may be null, is stored before the callback, so the callback
                // reads the value just stored. The category id is null when no category is set.
                val position = p1 as Int?
                val viewHolder = target as StoreFilterCategoryViewHolder
                viewHolder.selectedPosition = position
                viewHolder.onCategorySelected.invoke(viewHolder.category?.categoryId, viewHolder.selectedPosition)
                Unit
 } }
}

/** A serialization-library object's private field, which the library's public API does not offer. */
private fun privateField(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
