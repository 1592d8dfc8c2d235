/*
 * Home-screen presenter: each call wraps its argument and this presenter in a TaskDispatcher and
 * runs it only while a HomeView is attached; interactor gives access to the repository.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.location.Location
import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor
import com.app.foodmandu.model.request.LogAction

class HomePresenter : BasePresenter<HomeView>() {
    val interactor = Interactor()

    fun logAction(action: LogAction) = ifViewAttached(TaskDispatcher(this, action, 28))

    /** Loads the home page made for the device's [location]. */
    fun getHomeByLocation(location: Location) = ifViewAttached(TaskDispatcher(this, location, 29))
}
