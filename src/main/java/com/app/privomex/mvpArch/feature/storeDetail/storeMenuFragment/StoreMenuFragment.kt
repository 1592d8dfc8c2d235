package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.presenter.CartView
import app.privomex.R
import com.app.foodmandu.util.Util
import com.google.gson.JsonArray

/** The store's menu, whose items' quantities the user sets in the cart; it shows the cart. */
class StoreMenuFragment : Fragment(), CartView {
    lateinit var presenter: StoreMenuPresenter
    override var quantity = ""
    var quantitySet = false
    var selectedItemId: Int? = null

    /** The cart as the server last answered it. */
    var cart = JsonArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = StoreMenuPresenter()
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
        selectedItemId = null
    }

    fun removeItem(itemId: Int?) = presenter.removeItem(itemId)

    /** Shows the cart as last answered again, dropping a quantity that was not sent. */
    fun reloadPage() {
        (view as TextView?)?.text = cartText(cart)
    }

    fun showNetworkError() = showError(getString(R.string.no_internet))

    override fun showLoading() = Util.showProgressDialog(requireContext())

    override fun showCart(cart: JsonArray) {
        this.cart = cart
        reloadPage()
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
