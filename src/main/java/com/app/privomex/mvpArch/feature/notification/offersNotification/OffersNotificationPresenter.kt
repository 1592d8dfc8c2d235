package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.InboxInteractor

class OffersNotificationPresenter : BasePresenter<OffersNotificationView>() {
    val interactor = InboxInteractor()
}
