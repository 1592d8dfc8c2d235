package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.InboxInteractor

class AllNotificationPresenter : BasePresenter<AllNotificationView>() {
    val interactor = InboxInteractor()
}
