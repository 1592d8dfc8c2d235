package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.model.UserNotificationDTO
import com.hannesdorfmann.mosby3.mvp.MvpView

interface AllNotificationView : MvpView {
    /** Shows [message] for a page that failed to load; [page] is the last page that loaded. */
    fun showError(page: Int, message: String?)

    fun showError(message: String?)

    fun showNotifications(notifications: List<UserNotificationDTO>)
}
