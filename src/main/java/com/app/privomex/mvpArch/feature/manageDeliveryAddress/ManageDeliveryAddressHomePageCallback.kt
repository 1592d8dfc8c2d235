package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

/** Told when the home page's delivery addresses could not be loaded. */
fun interface ManageDeliveryAddressHomePageCallback {
    fun onError(message: String?)
}
