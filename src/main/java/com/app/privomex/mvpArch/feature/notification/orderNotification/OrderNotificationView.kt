package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.hannesdorfmann.mosby3.mvp.MvpView

interface OrderNotificationView : MvpView {
    fun showError(message: String?)
}
