package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The home page's data source: its requests run on [repository]'s API. */
class HomeInteractor {
    val repository = BaseRepository()
}
