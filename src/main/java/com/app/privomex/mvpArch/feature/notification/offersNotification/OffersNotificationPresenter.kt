/*
 * Loads the offers tab. The first page runs through a TaskDispatcher with this presenter and the
 * context. Later pages ask InboxInteractor for type "offers" through the base request, handing the
 * page to the failure handler. Nothing runs without an attached view.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import android.content.Context
import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.InboxInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher
import triples.TripleLambda

class OffersNotificationPresenter : BasePresenter<OffersNotificationView>() {
    val interactor = InboxInteractor()

    fun fetchNotifications(context: Context) = ifViewAttached(TaskDispatcher(this, context, 20))

    /** Fetches [page] of the notifications; a failure names the page before it. */
    fun fetchPage(context: Context, page: Int) = ifViewAttached { view ->
        request({ interactor.getOffersNotification(it, disposables, page) }, TripleLambda(context, 19, this, view), CallbackDispatcher(page, view, 18))
    }
}
