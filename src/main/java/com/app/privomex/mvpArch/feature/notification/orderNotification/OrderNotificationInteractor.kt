package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.UserNotificationDTO
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class OrderNotificationInteractor : BaseRepository() {
    /** A page (the first by default) of the user's order notifications, fetched when subscribed; the call is tracked in [disposables]. */
    fun fetchNotifications(token: String, disposables: CompositeDisposable?, page: Int? = null): Single<List<UserNotificationDTO>> =
        Single.create { settle(apiInterface?.fetchOrderNotifications(token, page), it, disposables) }
}
