package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.disposables.CompositeDisposable

class PreferredLocationRepository : BaseRepository() {
    /** The user's saved addresses. */
    fun getUserAddresses(token: String, disposables: CompositeDisposable?) =
        apiInterface?.getUserAddresses(token).answer(disposables)
}
