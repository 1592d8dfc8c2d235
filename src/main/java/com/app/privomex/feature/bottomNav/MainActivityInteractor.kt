package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The launcher screen's data source: its requests run on [repository]'s API. */
class MainActivityInteractor {
    val repository = BaseRepository()
}
