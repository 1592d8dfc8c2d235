package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.model.NotificationResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

interface NotificationView : MvpView {
    /** Shows [message] for a page that failed to load; [page] is the last page that loaded. */
    fun showError(page: Int, message: String?)

    /** Shows a page of the inbox. */
    fun onNotificationResponse(response: NotificationResponse)
}
