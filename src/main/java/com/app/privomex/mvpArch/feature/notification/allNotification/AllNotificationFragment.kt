/*
 * Concrete tab over the whole inbox that supplies its presenter and routes fetch and open. The
 * list, paging and error display come from BaseNotificationTabFragment.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.BaseNotificationTabFragment

/** The tab of all notifications of [com.app.foodmandu.mvpArch.feature.notification.NotificationFragment]. */
class AllNotificationFragment : BaseNotificationTabFragment<AllNotificationView, AllNotificationPresenter>(), AllNotificationView {
    override fun createPresenter() = AllNotificationPresenter()

    /**
     * Page 1, requested when the view is created, goes through fetchNotifications; each More tap
     * asks for page + 1 through fetchPage.
     */
    override fun fetch(page: Int) = if (page == 1) presenter.fetchNotifications(requireContext()) else presenter.fetchPage(requireContext(), page)

    override fun open(notification: UserNotificationDTO?) {
        ActionDispatcher(this, 20).invoke(notification)
    }
}
