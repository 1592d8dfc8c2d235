package com.app.foodmandu.model.store

/** One product of a store's menu: its category and the filter tags it carries. */
data class StoreProduct(
    val id: Int = 0,
    val name: String? = null,
    val price: Double = 0.0,
    val category: String? = null,
    val tags: List<String>? = null,
)
