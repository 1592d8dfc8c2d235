package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class ShoppingCartInteractor {
    val repository = ShoppingCartRepository()
}

class ShoppingCartRepository : BaseRepository() {
    /** The user's cart, fetched when subscribed; the call is tracked in [disposables]. */
    fun fetchCart(token: String, disposables: CompositeDisposable?): Single<JsonObject> =
        Single.create { settle(apiInterface?.fetchCart(token), it, disposables) }
}
