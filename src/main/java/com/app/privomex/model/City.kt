package com.app.foodmandu.model

/** A city the app delivers in; [isSelected] marks the one the user chose on the map screen. */
data class City(val id: Int? = null, val name: String? = null, var isSelected: Boolean? = false)
