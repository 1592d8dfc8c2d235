package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The delivery addresses' data source: its requests run on [repository]'s API. */
class ManageDeliveryAddressInteractor {
    val repository = BaseRepository()
}
