/*
 * Runs the restaurant screen's two loads through ifViewAttached. loadDetail hands over a
 * dispatcher built for the id; fetchCart hands over a lambda that routes the cart request's result
 * to showCart and its failure's message to showError.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import app.dispatch.ActionDispatcher
import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Single

class RestaurantDetailPresenter : BasePresenter<MvpView>() {
    val shoppingCartInteractor = ShoppingCartInteractor()
    val interactor = Interactor()

    fun loadDetail(restaurantId: String) = ifViewAttached(TaskDispatcher(this, restaurantId, 23))

    /** Fetches the user's cart for the screen. */
    @Suppress("UNCHECKED_CAST")
    fun fetchCart() = ifViewAttached { view ->
        view as RestaurantDetailActivityK
        // The casts expect a JsonObject result and a Throwable failure.
        request({ ActionDispatcher(this, 14).invoke(it) as Single<Any> }, { cart: Any? -> view.showCart(cart as JsonObject) }, { e: Any? -> view.showError((e as Throwable).message) })
    }
}
