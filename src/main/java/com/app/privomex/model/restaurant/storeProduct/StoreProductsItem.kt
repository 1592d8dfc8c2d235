package com.app.foodmandu.model.restaurant.storeProduct

/** A store's sub-category banner; a tap opens its link. */
data class StoreProductsItem(
    val link: String? = null,
)
