package com.app.foodmandu.model.store

/** A store's header, as the store endpoint answers it. */
data class StoreDetail(val vendorId: String? = null, val name: String? = null)
