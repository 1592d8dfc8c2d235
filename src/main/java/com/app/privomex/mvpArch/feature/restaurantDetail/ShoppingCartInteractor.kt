package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Context
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher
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

    /**
     * Applies [action] ("DELETE" removes it) to the line [shoppingCartItemId] of the cart
     * [shoppingCartId] when subscribed, and emits the server's answer; the call is tracked in [disposables].
     */
    fun updateCartItem(
        token: String,
        action: String,
        shoppingCartItemId: Int,
        @Suppress("UNUSED_PARAMETER") context: Context?,
        shoppingCartId: Int,
        disposables: CompositeDisposable?,
    ): Single<JsonObject> = Single.create { emitter ->
        settle(apiInterface?.updateCartItem(token, action, shoppingCartItemId, shoppingCartId), emitter, disposables) { CallbackDispatcher(emitter, null, 27).invoke(it) }
    }
}
