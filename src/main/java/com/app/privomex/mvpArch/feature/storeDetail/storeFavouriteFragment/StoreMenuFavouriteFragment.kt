package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.presenter.CartView
import com.app.foodmandu.util.Util
import com.google.gson.JsonArray

/** The store's favourite items, whose quantities the user sets in the cart; it shows the cart. */
class StoreMenuFavouriteFragment : Fragment(), CartView {
    lateinit var presenter: StoreMenuFavouritePresenter
    override var quantity = ""
    var quantitySet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = StoreMenuFavouritePresenter()
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TextView(inflater.context)

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    fun resetQuantity() {
        quantity = ""
        quantitySet = false
    }

    fun removeItem(itemId: Int?) = presenter.removeItem(itemId)

    override fun showLoading() = Util.showProgressDialog(requireContext())

    override fun showCart(cart: JsonArray) {
        (view as TextView?)?.text = cartText(cart)
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
