/*
 * Lays out the screen in code as a vertical column: first a text view for the unread count, then
 * one container per tab. The four tabs are added as child fragments, and page 1 of the inbox is
 * requested so its response can fill the count. handleInboxLink looks up a manifest-declared
 * activity by class name and starts it with the notification's extras.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.orderDetail.OrderDetailActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity

/** The notifications screen: the inbox's unread count over its four tabs, whose links open through it. */
open class NotificationFragment : BaseMvpFragment<NotificationView, NotificationPresenter>(), NotificationView {
    override fun createPresenter() = NotificationPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Child 0 holds the unread count, and onNotificationResponse reads index 0, so nothing
            // may be inserted before it.
            addView(TextView(context))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only on a fresh start, so a recreation does not add another set of four tabs.
        if (savedInstanceState == null) {
            val tabs = childFragmentManager.beginTransaction()
            listOf(AllNotificationFragment(), GeneralNotificationFragment(), OffersNotificationFragment(), OrderNotificationFragment()).forEach {
                // A generated id gives each tab its own container, in list order; the single
                // commit below adds all four together.
                val section = FrameLayout(view.context).apply { id = View.generateViewId() }
                (view as LinearLayout).addView(section)
                tabs.add(section.id, it)
            }
            tabs.commit()
        }
        // Runs on every view creation, so the count is fetched anew even after a recreation.
        presenter.fetchInbox(1)
    }

    /**
     * Example: an unreadCount of 5 formats R.string.unread with 5, and null shows 0. Once the view
     * is gone, the safe calls skip the update.
     */
    override fun onNotificationResponse(response: NotificationResponse) {
        ((view as LinearLayout?)?.getChildAt(0) as TextView?)?.text = getString(R.string.unread, response.unreadCount ?: 0)
    }

    override fun showError(page: Int, message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    /**
     * Reports the tap, then opens the screen that [layoutName] names (an activity
     * "<layoutName>Activity" of the app) with the notification's title and id, and the link's order
     * and store under the names the order and store screens read; a name that names no screen
     * opens nothing.
     */
    fun handleInboxLink(context: Context?, link: UserNotificationDTO.Link?, layoutName: String, messageTitle: String?, id: Int?) {
        // Logged before the context check, so the tap is reported even when nothing opens.
        presenter.logAction(LogAction("inbox", layoutName))
        context ?: return
        val screens = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        // Compares the simple class name ignoring case, so "orderDetail" matches
        // OrderDetailActivity. With no match it returns without starting anything.
        val screen = screens.firstOrNull { it.name.substringAfterLast('.').equals(layoutName + "Activity", ignoreCase = true) } ?: return
        // Every target gets the same extras. The ids go as strings, or as null when the link or
        // the id is missing.
        context.startActivity(Intent().setClassName(context, screen.name).putExtra("messageTitle", messageTitle).putExtra("id", id)
            .putExtra(OrderDetailActivity.EXTRA_ORDER_ID, link?.orderId?.toString()).putExtra(StoreDetailActivity.EXTRA_VENDOR_ID, link?.vendorId?.toString()))
    }
}
