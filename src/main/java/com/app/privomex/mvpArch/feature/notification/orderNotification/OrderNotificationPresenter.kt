package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.feature.shared.base.BasePresenter

class OrderNotificationPresenter : BasePresenter<OrderNotificationView>() {
    val interactor = OrderNotificationInteractor()
}
