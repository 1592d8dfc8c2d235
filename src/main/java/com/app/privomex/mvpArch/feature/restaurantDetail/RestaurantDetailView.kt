package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The restaurant screen; it loads the restaurant's detail only when [canLoad] says so. */
interface RestaurantDetailView : MvpView {
    fun canLoad(): Boolean

    fun showProgress()

    fun hideProgress()

    fun showRestaurantDetail(detail: JsonObject)

    fun showError(message: String?)
}
