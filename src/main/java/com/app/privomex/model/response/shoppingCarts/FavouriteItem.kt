package com.app.foodmandu.model.response.shoppingCarts

/** A product saved as a favourite. */
data class FavouriteItem(val vendorId: Int = 0, val productId: Int = 0)
