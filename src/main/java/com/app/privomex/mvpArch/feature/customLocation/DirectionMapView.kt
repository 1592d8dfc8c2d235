package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.City

/** The map screen: shows loading while its city list is fetched, then the list or the error. */
interface DirectionMapView : BaseView {
    fun showCities(cities: ArrayList<City>)

    fun showError(message: String?)
}
