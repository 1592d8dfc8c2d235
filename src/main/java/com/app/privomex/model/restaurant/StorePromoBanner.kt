package com.app.foodmandu.model.restaurant

/** A store's promotion banner; a tap opens its link. */
data class StorePromoBanner(
    val link: String? = null,
)
