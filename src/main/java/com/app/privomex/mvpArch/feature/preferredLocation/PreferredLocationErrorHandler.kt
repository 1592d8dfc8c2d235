package com.app.foodmandu.mvpArch.feature.preferredLocation

/** Told when the user's addresses could not be loaded. */
fun interface PreferredLocationErrorHandler {
    fun onError(message: String?)
}
