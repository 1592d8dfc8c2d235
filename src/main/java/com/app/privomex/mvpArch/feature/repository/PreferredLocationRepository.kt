/*
 * Exposes the saved-address request as a Single. The endpoint is called, with the token and the
 * nullable disposables, each time the Single is subscribed.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class PreferredLocationRepository : BaseRepository() {
    /** The user's saved addresses. */
    fun getUserAddresses(token: String, disposables: CompositeDisposable?): Single<Any> =
        Single.create { settle(apiInterface?.getUserAddresses(token), it, disposables) }
}
