package com.app.foodmandu.model

/** A dish of a store's menu. */
data class Food(
    val foodId: Int = 0,
)
