package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The map screen's server calls; its city-list request is TaskDispatcher's subscribe. */
class DirectionMapRepository : BaseRepository()
