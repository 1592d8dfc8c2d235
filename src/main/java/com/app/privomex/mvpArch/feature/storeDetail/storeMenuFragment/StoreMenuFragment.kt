package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.functions.QuantityCallback
import app.presenter.CartView
import app.presenter.QuantityRows
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.store.StoreProduct
import com.google.gson.JsonArray

/** The store's menu, whose items' quantities the user sets in the cart; it shows the cart. */
class StoreMenuFragment : BaseMvpFragment<CartView, StoreMenuPresenter>(), CartView {
    override var quantity = ""
    var quantitySet = false
    var selectedItemId: Int? = null

    /** The cart as the server last answered it. */
    var cart = JsonArray()

    override fun createPresenter() = StoreMenuPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        QuantityRows(inflater.context) { product, quantity -> QuantityCallback(this, 1).invoke(product.id, quantity, product.id) }

    /** The menu's items, each with its quantity control. */
    fun showItems(products: List<StoreProduct>) = (view as QuantityRows?)?.showItems(products)

    fun resetQuantity() {
        quantity = ""
        quantitySet = false
        selectedItemId = null
    }

    fun removeItem(itemId: Int?) = presenter.removeItem(itemId)

    /** Shows the cart as last answered again, dropping a quantity that was not sent. */
    fun reloadPage() {
        (view as QuantityRows?)?.cart?.text = cartText(cart)
    }

    fun showNetworkError() = showError(getString(R.string.no_internet))

    override fun showCart(cart: JsonArray) {
        this.cart = cart
        reloadPage()
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
