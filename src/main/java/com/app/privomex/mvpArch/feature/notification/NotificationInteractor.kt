package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The notifications screen's data source: its requests run on [repository]'s API. */
class NotificationInteractor {
    val repository = BaseRepository()
}
