package com.app.foodmandu.model

/** One entry of a home sub-category list: a store as the home and favourites lists show it. */
class HomeSubCategoryDTO {
    var name: String? = null
    var vendorLocation: String? = null
    var distance: Double = 0.0
    var cuisine: String? = null
    var openingHours: String? = null
    var vendorNotice: String? = null
    var isFavouriteInt = false
    var vendorId = 0
    var logo: String? = null

    /** 1 while the store is closed. */
    var vendorClosed = 0
    var image: String? = null
    var promoText: String? = null
    var vendorCloseLabel: String? = null
    var estimatedTime: String? = null
    var deliveryCharge: String? = null
    var vendorRatingString: String? = null
    var deliveryDistanceString: String? = null
}
