/*
 * Concrete tab for order notifications, with list and paging from BaseNotificationTabFragment.
 * Unlike the other tabs, it opens taps through the ActionDispatcher from app.dispatch.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import app.dispatch.ActionDispatcher
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.BaseNotificationTabFragment

/** The order notifications tab of [com.app.foodmandu.mvpArch.feature.notification.NotificationFragment]. */
class OrderNotificationFragment : BaseNotificationTabFragment<OrderNotificationView, OrderNotificationPresenter>(), OrderNotificationView {
    override fun createPresenter() = OrderNotificationPresenter()

    /**
     * Page 1 comes via fetchNotifications on view creation; later pages come via fetchPage.
     */
    override fun fetch(page: Int) = if (page == 1) presenter.fetchNotifications(requireContext()) else presenter.fetchPage(requireContext(), page)

    override fun open(notification: UserNotificationDTO?) {
        ActionDispatcher(this, 0).invoke(notification)
    }
}
