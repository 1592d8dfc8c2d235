package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.UserNotificationDTO
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The inbox tabs' source: the user's notifications, all of them or those of one type. */
class InboxInteractor : BaseRepository() {
    fun getAllNotifications(token: String, disposables: CompositeDisposable?) = inbox(token, null, disposables)

    fun getGeneralNotifications(token: String, disposables: CompositeDisposable?) = inbox(token, "general", disposables)

    fun getOffersNotification(token: String, disposables: CompositeDisposable?) = inbox(token, "offers", disposables)

    private fun inbox(token: String, type: String?, disposables: CompositeDisposable?): Single<List<UserNotificationDTO>> =
        Single.create { settle(apiInterface?.getInbox(token, type), it, disposables) }
}
