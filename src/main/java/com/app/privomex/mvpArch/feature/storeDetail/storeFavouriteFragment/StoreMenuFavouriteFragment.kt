package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.presenter.CartView
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.google.gson.JsonArray

/** The store's favourite items, whose quantities the user sets in the cart; it shows the cart. */
class StoreMenuFavouriteFragment : BaseMvpFragment<CartView, StoreMenuFavouritePresenter>(), CartView {
    override var quantity = ""
    var quantitySet = false

    override fun createPresenter() = StoreMenuFavouritePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TextView(inflater.context)

    fun resetQuantity() {
        quantity = ""
        quantitySet = false
    }

    fun removeItem(itemId: Int?) = presenter.removeItem(itemId)

    override fun showCart(cart: JsonArray) {
        (view as TextView?)?.text = cartText(cart)
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
