package com.app.foodmandu.model.restaurant.storeProduct

import com.app.foodmandu.model.store.StoreProduct

/** A store's products as the server sends them. */
class StoreProductResponse(val products: List<StoreProduct>? = null)
