package com.app.foodmandu.feature.bottomNav.home

/** Told when a home page request fails. */
interface HomeHttpRequestCallback {
    fun onFailure(message: String?)
}
