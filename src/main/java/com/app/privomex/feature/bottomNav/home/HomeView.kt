package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.JsonObject

/** The home page. */
interface HomeView : BaseView {
    /** Tells the user that the home page could not be loaded. */
    fun showLoadError()

    fun showHome(home: JsonObject)
}
