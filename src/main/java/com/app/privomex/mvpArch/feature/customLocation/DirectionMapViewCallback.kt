package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.City
import com.app.foodmandu.util.Util

/** The city-list request's end on the map screen: kind 2 shows the cities, 3 the error. */
class DirectionMapViewCallback(val view: DirectionMapView, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        Util.hideProgressDialog()
        return when (kind) {
            2 -> view.showCities(result as ArrayList<City>)
            else -> view.showError((result as Throwable).message)
        }
    }
}
