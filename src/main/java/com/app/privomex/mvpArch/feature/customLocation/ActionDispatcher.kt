/*
 * Runs one of many small callbacks through a single function object, so each call site can pass
 * one callable instead of its own lambda class. The constructor fixes a target object and a
 * numeric selector, and invoke switches on the selector. Each branch casts the target and the
 * argument to the types that branch expects, then updates a list, calls a repository, forwards an
 * error or message, or changes a view. The two fields never change after construction. A selector
 * that does not match its target or argument type fails with ClassCastException when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.app.foodmandu.mvpArch.feature.customLocation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.favourites.FavouriteView
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressHomePageCallback
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationErrorHandler
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.gapps.library.api.models.video.VideoPreviewModel
import com.google.firebase.datastorage.JavaDataStorage
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SessionDataSerializer
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.loadImage
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcVideoPartView
import app.listeners.TaskDispatcher
import io.reactivex.internal.operators.single.SingleCreate
import kotlin.math.roundToInt
import okhttp3.internal.cache.DiskLruCache

/**
 * Single-argument callback that forwards its argument to [target];
 * [actionId] selects which kind of target and which handling applies.
 */
class ActionDispatcher(
  val target: Any?,
  val actionId: Int,
) : (Any?) -> Any? {

  /**
   * Binds a NotificationView to selector 19, so invoking it passes the argument to
   * onNotificationResponse.
   */
  constructor(integer: Int?, target: NotificationView) :  this(target,19 )

  /**
   * The result depends on the branch: Unit for UI side effects, the repository or interactor
   * result for presenters, a Boolean for the match tests in 10 and 11, a list for 8, and
   * SessionData for 9.
   */
  override fun invoke(param: Any?): Any? {
    return when (actionId) {
      0 -> (target as DirectionMapFragment).run {
        // The argument must be a non-null Int index. A null or non-Int value throws on the cast.
        val position = param as Int

        // Every other city is cleared first so that only one stays selected. For example, choosing
        // 2 after 0 leaves only index 2 true. An out-of-range position throws from get.
        cities?.forEach {
          if (it.isSelected == true)
            it.isSelected = false
        }

        cities?.get(position)?.isSelected = true
        // Two rows can change, so the whole adapter is refreshed.
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
        Unit
      }
      1 -> (target as DirectionMapPresenter).run {
        param as String
        // Returns a Single built from a TaskDispatcher over the presenter's repository and
        // disposables with selector 22. The argument only has to pass the String cast.
        SingleCreate(TaskDispatcher(interactor.repository, disposables, 22))
      }
      2 ->
        (target as FavouriteView).run {
          // A null list leaves the result empty, so showFavourites receives an empty list.
          var list = param as List<CategoryResult>?
          var map = arrayListOf<HomeSubCategoryDTO>()

          // Each CategoryResult adds one HomeSubCategoryDTO in the same order.
          list?.map {
            map.add(HomeSubCategoryDTO().apply {
              this.name = it.name
              this.vendorLocation = it.address1
              // A null distance becomes 0.0. Likewise, a null id becomes vendorId 0 below.
              this.distance = it.distance?:0.0
              this.cuisine = it.cuisine
              this.openingHours = it.openingHours
              this.vendorNotice = it.vendorNotice
              // Only isFavorite equal to 1 counts as favourite. Any other value, including null,
              // gives false.
              this.isFavouriteInt = (it.isFavorite == 1)
              this.vendorId = it.id ?: 0
              this.logo = it.vendorCoverImageName
              // Converts to an Int flag: true gives 1, while false or null gives 0.
              this.vendorClosed =
                if (it.isVendorClosed == true) 1 else 0
              this.image = it.vendorLogoImageName
              this.promoText = it.promoText
              this.vendorCloseLabel = it.vendorCloseLabel
              this.estimatedTime =  it.estimatedTime
              this.deliveryCharge = it.deliveryCharge
              this.vendorRatingString = it.vendorRatingString
              this.deliveryDistanceString = it.deliveryDistanceString
            })
          }
          showFavourites(map)
          Unit
        }
      3 -> {
        // The argument must be a non-null Throwable. Its localized message may itself be null and
        // is passed on as is.
        val errorMsg = (param as Throwable).localizedMessage
        (target as PreferredLocationErrorHandler).onError(errorMsg)
      }
      4 -> (target as PreferredLocationPresenter).run {
        val token = param as String
        // Here, and in 22, 25 and the final branch, the String argument is a token passed to the
        // fetch together with the presenter's disposables.
        interactor.repository.getUserAddresses(token, disposables)
      }
      5 -> (target as StoreDetailRevampPresenter).let {
        val vendorId = param as String
        // Yields null when interactor or repository is null. Otherwise it returns the repository
        // call's result for the given vendor id.
        it?.interactor?.repository?.getProductCategories(vendorId, it.disposables)

      }
      6 -> (target as UniversalSearchPresenter).run {
        val vendorId = param as String
        interactor.getVendorProducts(vendorId, disposables)
      }
      7 -> (target as OnClickListener).onClicked()
      8 -> (target as JavaDataStorage).let {
        val context = param as Context
        // Returns from invoke directly with a one-element list holding a
        // SharedPreferencesMigration for the given context and the storage's name.
        return listOf(SharedPreferencesMigration(context, it.name))
      }
      9 -> {
        param as CorruptionException
        Log.w("FirebaseSessions", "CorruptionException in session data DataStore", param)
        // After logging, returns fresh SessionData that keeps the serializer default's
        // sessionDetails and sets the other two fields to null.
        SessionData((target as SessionDataSerializer).defaultValue.sessionDetails, null, null)
      }
      10 -> (target as MessagePart.Image).run {
          param as MessagePart.File
          // True when this image's path equals the file part's URL.
          path == param.file.url
      }
      11 -> (target as MessagesSocketDeleted).run {
        param as MessageModel
        // True when the message belongs to the same cid as this deletion event.
        param.cid == cid
      }
      12 -> (target as HcChatsListFragment).run {
        // Only the value 140 starts a new chat; any other Int does nothing.
        if ((param as Int) == 140) newChatStarter?.start()
        Unit
      }
      13 -> (target as HcKbCategoryDetailsFragment).run {
        val value = param as Float
        // Passes the Float offset on; nothing happens when scrollFollower is null.
        scrollFollower?.onScrolled(value)
        Unit
      }
      14 -> (target as HcArticlePartView).run {
        setArticle(param as KbOutModel)
      }
      15 -> (target as HcVideoPartView).let {
        (param as VideoPreviewModel).apply {
          // The preview is stored on the view before any rendering, in both the title and the
          // fallback path.
          it.preview = this
          val url = videoUrl
          val thumb = thumbnailUrl
          val title = videoTitle
          // A title equal to this string resource counts as empty and sends rendering to the
          // fallback bitmap.
          val isEmpty = title == it.context.getString(2132017464)
          it.binding.run {
            when {
              // Title and thumbnail are shown only when the title is usable and the video URL is
              // non-null. The thumbnail URL itself may still be null.
              !isEmpty && url != null -> {
                hcTitle.apply {
                  text = title
                  if (visibility != View.VISIBLE) {
                    // Fades in over 200 ms only if the title is not already visible, so repeated
                    // binds do not restart the animation.
                    fadeIn(200L)
                  }
                }
                hcImage.loadImage(thumb)
              }
              else -> {
                // No usable preview: draw a centered "404" on a black bitmap instead
                val textColor = HcColorDelegate.placeholderTextColor
                val backgroundColor = it.context.getColor(android.R.color.black)
                val width = it.context.resources.getDimensionPixelSize(2131165539)
                val height = it.context.resources.getDimensionPixelSize(2131165565)
                // Text size is one third of the bitmap width. For example, width 300 px gives 100
                // px text and a layout width of 200 px.
                val textSize = width.toFloat() / 3.0f
                val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                paint.textSize = textSize
                paint.color = textColor
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val layout = StaticLayout(
                  "404", paint, textSize.roundToInt() * 2,
                  Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
                )
                val lineLeft = layout.getLineLeft(0)
                val lineWidth = layout.getLineWidth(0)
                val lineBottom = layout.getLineBottom(0).toFloat()
                val canvas = Canvas(bitmap)
                canvas.drawColor(backgroundColor)
                // Centres the line. With width 300, lineWidth 150 and lineLeft 0, x is 75; with
                // height 200 and lineBottom 120, y is 40.
                canvas.translate((width - lineWidth) / 2 - lineLeft, (height - lineBottom) / 2)
                layout.draw(canvas)
                hcImage.setImageBitmap(bitmap)
              }
            }
          }
        }
        Unit
      }
      16 -> {
        (target as LoginFragment).activity?.onBackPressed()
        Unit
      }

      // requireActivity throws IllegalStateException if the fragment is not attached.
      17 -> (target as ManageDeliveryAddressFragment).requireActivity().onBackPressed()
      18 -> {
        var errorMsg = (param as Throwable).localizedMessage
        (target as ManageDeliveryAddressHomePageCallback).onError(errorMsg)
      }
      19 -> (target as NotificationView).run {
        onNotificationResponse(param as NotificationResponse)
      }
      20 -> {
        val fragment = target as AllNotificationFragment
        // The link is handled only when the parent fragment is a NotificationFragment. A null
        // argument passes a null link, an empty layout name, and a null title and id.
        fragment.parentFragment.apply {
          if (this is NotificationFragment) {
            handleInboxLink(
              fragment.context, (param as UserNotificationDTO?)?.link,
              (param as UserNotificationDTO?)?.link?.layoutName ?: "",
              (param as UserNotificationDTO?)?.messageTitle,
              (param as UserNotificationDTO?)?.id
            )
          }
        }
        Unit
      }
      21 -> {
        // A null Throwable is allowed here, unlike branches 3 and 18, and yields a null message.
        val message = (param as Throwable?)?.localizedMessage
        (target as AllNotificationView).showError(message)
      }
      22 -> (target as AllNotificationPresenter).run {
        val token = param as String
        interactor.getAllNotifications(token, disposables)
      }
      23 -> {
        val fragment = target as GeneralNotificationFragment
        fragment.parentFragment.apply {
          if (this is NotificationFragment) {
            // Same handling as branch 20, but for the general notifications tab.
            handleInboxLink(
              fragment.context, (param as UserNotificationDTO?)?.link,
              (param as UserNotificationDTO?)?.link?.layoutName ?: "",
              (param as UserNotificationDTO?)?.messageTitle,
              (param as UserNotificationDTO?)?.id
            )
          }

        }
        Unit
      }
      24 -> {
        // A null Throwable yields a null message passed to showError.
        val message = (param as Throwable?)?.localizedMessage
        (target as GeneralNotificationView).showError(message)
      }
      25 -> (target as GeneralNotificationPresenter).run {
        val token = param as String
        interactor.getGeneralNotifications(token, disposables)
      }
      26 -> {
        (target as DiskLruCache).run {
          // Only sets the flag (private to the cache); nothing else happens here.
          DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }.setBoolean(this, true)
          // isAccessible opens the private field before writing. getDeclaredField throws
          // NoSuchFieldException if the class lacks it.
          Unit
        }

      }
      27 -> {
        val fragment = target as OffersNotificationFragment
        fragment.parentFragment.apply {
          if (this is NotificationFragment) {
            // Same link handling as branches 20 and 23, for the offers tab.
            handleInboxLink(
              fragment.context, (param as UserNotificationDTO?)?.link,
              (param as UserNotificationDTO?)?.link?.layoutName ?: "",
              (param as UserNotificationDTO?)?.messageTitle,
              (param as UserNotificationDTO?)?.id
            )
          }

        }
        Unit
      }
      28 -> {
        // A null Throwable yields a null message.
        val message = (param as Throwable?)?.localizedMessage
        (target as OffersNotificationView).showError(message)
      }
      else -> (target as OffersNotificationPresenter).run {
        // This branch is taken for every selector not matched above, including negatives and 29 or
        // more.
        val token = param as String
        interactor.getOffersNotification(token, disposables)
      }
    }
  }

}
