package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.model.UserNotificationDTO
import com.hannesdorfmann.mosby3.mvp.MvpView

/** A notification tab's view: its list, and the errors of its requests. */
interface NotificationTabView : MvpView {
    /** Shows [message] for a page that failed to load; [page] is the last page that loaded. */
    fun showError(page: Int, message: String?)

    fun showError(message: String?)

    fun showNotifications(notifications: List<UserNotificationDTO>)
}
