package com.app.foodmandu.model.response.shoppingCarts

/** A product and quantity put in the cart. */
data class FoodCart(val vendorId: Int = 0, val productId: Int = 0, val quantity: Int = 0)
