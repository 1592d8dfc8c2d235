/*
 * Loads the order tab. The first page runs through a TaskDispatcher. Later pages come from
 * OrderNotificationInteractor's order endpoint rather than InboxInteractor, through the base
 * request, with the page given to the failure handler. It runs only while a view is attached.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import android.content.Context
import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher
import triples.TripleLambda

class OrderNotificationPresenter : BasePresenter<OrderNotificationView>() {
    val interactor = OrderNotificationInteractor()

    fun fetchNotifications(context: Context) = ifViewAttached(TaskDispatcher(this, context, 21))

    /** Fetches [page] of the notifications; a failure names the page before it. */
    fun fetchPage(context: Context, page: Int) = ifViewAttached { view ->
        request({ interactor.fetchNotifications(it, disposables, page) }, TripleLambda(context, 21, this, view), CallbackDispatcher(page, view, 19))
    }
}
