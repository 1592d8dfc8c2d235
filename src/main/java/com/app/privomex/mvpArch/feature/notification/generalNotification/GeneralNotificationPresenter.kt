package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.InboxInteractor

class GeneralNotificationPresenter : BasePresenter<GeneralNotificationView>() {
    val interactor = InboxInteractor()
}
