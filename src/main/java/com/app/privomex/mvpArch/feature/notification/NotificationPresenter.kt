package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.shared.base.BasePresenter

class NotificationPresenter : BasePresenter<NotificationView>() {
    val interactor = NotificationInteractor()
}
