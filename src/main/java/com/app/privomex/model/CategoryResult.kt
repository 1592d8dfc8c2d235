package com.app.foodmandu.model

/** One store of the user's favourites as the server sends it. */
data class CategoryResult(
    val id: Int? = null,
    val name: String? = null,
    val address1: String? = null,
    val distance: Double? = null,
    val cuisine: String? = null,
    val openingHours: String? = null,
    val vendorNotice: String? = null,
    val isFavorite: Int? = null,
    val vendorCoverImageName: String? = null,
    val vendorLogoImageName: String? = null,
    val isVendorClosed: Boolean? = null,
    val promoText: String? = null,
    val vendorCloseLabel: String? = null,
    val estimatedTime: String? = null,
    val deliveryCharge: String? = null,
    val vendorRatingString: String? = null,
    val deliveryDistanceString: String? = null,
)
