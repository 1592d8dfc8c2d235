package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.model.HomeSubCategoryDTO

/** The user's favourite stores, shown as home sub-category entries. */
fun interface FavouriteView {
    fun showFavourites(favourites: List<HomeSubCategoryDTO>)
}
