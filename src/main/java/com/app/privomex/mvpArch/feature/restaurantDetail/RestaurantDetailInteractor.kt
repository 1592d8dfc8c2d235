package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The restaurant detail's data source: its requests run on [repository]'s API. */
class RestaurantDetailInteractor {
    val repository = BaseRepository()
}
