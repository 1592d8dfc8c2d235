package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor

class NotificationPresenter : BasePresenter<NotificationView>() {
    val interactor = Interactor()
}
