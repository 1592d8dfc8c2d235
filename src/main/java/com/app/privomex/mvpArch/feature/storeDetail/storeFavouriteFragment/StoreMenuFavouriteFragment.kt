/*
 * Lists the store's products tagged "favourite" as quantity rows and writes whatever cart it is
 * handed into the rows' cart text. Each quantity change goes through QuantityCallback with kind 0,
 * the product id and a null third argument. Removals go to the presenter, and failures show as a
 * short toast.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.functions.QuantityCallback
import app.presenter.CartView
import app.presenter.QuantityRows
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.store.StoreProduct
import com.google.gson.JsonArray

/**
 * The store's favourite items (its products tagged "favourite"), whose quantities the user sets in
 * the cart; it shows the cart.
 */
class StoreMenuFavouriteFragment : BaseMvpFragment<CartView, StoreMenuFavouritePresenter>(), CartView {
    override var quantity = ""
    var quantitySet = false

    override fun createPresenter() = StoreMenuFavouritePresenter()

    /**
     * The root view is the QuantityRows itself; showItems and showCart cast view back to it and do
     * nothing while it is null, before creation or after destruction.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        QuantityRows(inflater.context) { product, quantity -> QuantityCallback(this, 0).invoke(product.id, quantity, null) }

    /** Shows the favourites among the store's [products]. */
    fun showItems(products: List<StoreProduct>) = (view as QuantityRows?)?.showItems(products.filter { "favourite" in it.tags.orEmpty() })

    fun resetQuantity() {
        quantity = ""
        quantitySet = false
    }

    fun removeItem(itemId: Int?) = presenter.removeItem(itemId)

    override fun showCart(cart: JsonArray) {
        (view as QuantityRows?)?.cart?.text = cartText(cart)
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
