/*
 * Presenter for the notifications screen. fetchInbox asks InboxInteractor for one inbox page
 * through the base request, passing the page to the failure handler. logAction hands the action to
 * a TaskDispatcher. Both act only while a view is attached.
 */
package com.app.foodmandu.mvpArch.feature.notification

import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher

class NotificationPresenter : BasePresenter<NotificationView>() {
    val interactor = Interactor()
    val inboxInteractor = InboxInteractor()

    /** Fetches [page] of the inbox with its unread count; a failure names the page before it. */
    fun fetchInbox(page: Int) = ifViewAttached { view ->
        request({ inboxInteractor.getInboxPage(it, page, disposables) }, ActionDispatcher(view, 19), CallbackDispatcher(page, view, 13))
    }

    fun logAction(action: LogAction) = ifViewAttached(TaskDispatcher(this, action, 17))
}
