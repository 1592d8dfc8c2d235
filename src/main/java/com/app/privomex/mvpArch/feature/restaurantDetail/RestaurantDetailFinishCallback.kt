package com.app.foodmandu.mvpArch.feature.restaurantDetail

/** Told when the restaurant detail screen's location lookup is over, found or not. */
interface RestaurantDetailFinishCallback {
    fun onFinish()
}
