package com.app.foodmandu.mvpArch.feature.storeSearch

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import app.presenter.CartView
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.google.gson.JsonArray

/** A store's search screen, whose items' quantities the user sets in the cart; it shows the cart. */
class StoreSearchActivity : BaseMvpActivity<CartView, StoreSearchPresenter>(), CartView {
    override var quantity = ""
    var quantitySet = false
    private lateinit var cartView: TextView

    override fun createPresenter() = StoreSearchPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cartView = TextView(this)
        setContentView(cartView)
    }

    fun removeItem(itemId: Int?) = presenter.removeItem(itemId)

    override fun showCart(cart: JsonArray) {
        cartView.text = cartText(cart)
    }

    override fun showError(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
