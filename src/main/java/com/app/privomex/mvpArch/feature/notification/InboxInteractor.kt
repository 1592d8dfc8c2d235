package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The inbox tabs' source: the user's notifications, all of them or those of one type, a page at a time (the first by default). */
class InboxInteractor : BaseRepository() {
    fun getAllNotifications(token: String, disposables: CompositeDisposable?, page: Int? = null) = inbox(token, null, disposables, page)

    fun getGeneralNotifications(token: String, disposables: CompositeDisposable?, page: Int? = null) = inbox(token, "general", disposables, page)

    fun getOffersNotification(token: String, disposables: CompositeDisposable?, page: Int? = null) = inbox(token, "offers", disposables, page)

    /** A page of the whole inbox, with how many of its notifications are unread. */
    fun getInboxPage(token: String, page: Int, disposables: CompositeDisposable?): Single<NotificationResponse> =
        Single.create { settle(apiInterface?.getInboxPage(token, page), it, disposables) }

    private fun inbox(token: String, type: String?, disposables: CompositeDisposable?, page: Int?): Single<List<UserNotificationDTO>> =
        Single.create { settle(apiInterface?.getInbox(token, type, page), it, disposables) }
}
