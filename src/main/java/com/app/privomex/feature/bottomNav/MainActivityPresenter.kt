package com.app.foodmandu.feature.bottomNav

import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor
import com.app.foodmandu.model.request.LogAction

class MainActivityPresenter : BasePresenter<MainActivityView>() {
    val interactor = Interactor()

    /** The home page's source, which also reports the user's actions. */
    val homeInteractor = Interactor()

    /** Registers the device's push [token] for the signed-in user. */
    fun registerToken(token: String) = ifViewAttached(TaskDispatcher(this, token, 25))

    /** Refreshes the app's settings; [activity] hears when they arrive. */
    fun refreshAppInfo(activity: MainActivity) = ifViewAttached(TaskDispatcher(this, activity, 26))

    fun logAction(action: LogAction) = ifViewAttached(TaskDispatcher(this, action, 27))
}
