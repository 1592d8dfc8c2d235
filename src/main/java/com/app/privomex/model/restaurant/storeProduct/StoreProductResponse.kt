package com.app.foodmandu.model.restaurant.storeProduct

/** A store's products as the server sends them. */
class StoreProductResponse
