/*
 * The checkout form of CartLineAdapter. It forwards the context, disposables, lines and callback
 * unchanged and only decides how a tapped line's removal request is built.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import app.privomex.callbacks.LambdaDispatcher
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.restaurantDetail.ShoppingCartInteractor
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable

/** The cart's lines at checkout; a removed line's request runs on [editShoppingCartInteractor]. */
class CartCheckoutItemAdapter(
    val context: Context,
    val editShoppingCartInteractor: ShoppingCartInteractor,
    val disposables: CompositeDisposable?,
    lines: List<JsonObject> = emptyList(),
    onRemoved: () -> Unit = {},
) : CartLineAdapter(context, disposables, lines, onRemoved) {
    // A new dispatcher on each tap, given this adapter and the tapped Food.
    override fun remover(food: Food) = LambdaDispatcher(this, food, 4)
}
