package com.app.foodmandu.mvpArch.feature.restaurantDetail

import androidx.appcompat.app.AppCompatActivity

/** A restaurant's detail screen; it keeps the device's location for the restaurant's requests. */
class RestaurantDetailActivityK : AppCompatActivity() {
    var latitude = 0.0
    var longitude = 0.0

    /** Told when something on the restaurant detail screen is clicked. */
    fun interface ClickListener {
        fun onClicked(activity: RestaurantDetailActivityK)
    }
}
