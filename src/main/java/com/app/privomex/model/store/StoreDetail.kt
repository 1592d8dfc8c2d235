package com.app.foodmandu.model.store

/** A store's header, as the store endpoint answers it, with the map place it is at. */
data class StoreDetail(val vendorId: String? = null, val name: String? = null, val placeId: String? = null)
