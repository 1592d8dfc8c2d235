package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.StoreConfig
import io.reactivex.Single

/** The stored store settings, which the store and search screens show. */
class StoreConfigDbManager {
    /** The stored rows, read when subscribed. */
    fun fetch(): Single<List<StoreConfig>> =
        Single.fromCallable { Select().from(StoreConfig::class.java).execute<StoreConfig>() }
}
