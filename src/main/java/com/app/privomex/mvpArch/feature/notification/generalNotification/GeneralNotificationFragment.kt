/*
 * Concrete tab for general notifications that supplies its presenter and routes fetch and open.
 * The list, paging and errors are left to BaseNotificationTabFragment.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.BaseNotificationTabFragment

/** The general notifications tab of [com.app.foodmandu.mvpArch.feature.notification.NotificationFragment]. */
class GeneralNotificationFragment : BaseNotificationTabFragment<GeneralNotificationView, GeneralNotificationPresenter>(), GeneralNotificationView {
    override fun createPresenter() = GeneralNotificationPresenter()

    /**
     * Page 1 comes from view creation through fetchNotifications; later pages come from the More
     * button through fetchPage.
     */
    override fun fetch(page: Int) = if (page == 1) presenter.fetchNotifications(requireContext()) else presenter.fetchPage(requireContext(), page)

    override fun open(notification: UserNotificationDTO?) {
        ActionDispatcher(this, 23).invoke(notification)
    }
}
