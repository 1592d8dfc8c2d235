/*
 * Searches one store's products and shows the matches as quantity rows along with the cart. The
 * vendor id and query come from the intent extras named in the companion object. Each quantity
 * change goes through QuantityCallback with kind 2, passing the product id twice. Removals go to
 * the presenter.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import android.os.Bundle
import android.widget.Toast
import app.functions.QuantityCallback
import app.presenter.CartView
import app.presenter.QuantityRows
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.store.StoreProduct
import com.google.gson.JsonArray

/** A store's search screen: the products found, whose quantities the user sets in the cart; it shows the cart. */
class StoreSearchActivity : BaseMvpActivity<CartView, StoreSearchPresenter>(), CartView {
    override var quantity = ""
    var quantitySet = false
    private lateinit var rows: QuantityRows

    override fun createPresenter() = StoreSearchPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rows = QuantityRows(this) { product, quantity -> QuantityCallback(this, 2).invoke(product.id, quantity, product.id) }
        setContentView(rows)
        // Runs only after rows is set, because showProducts and showCart write to rows, and a
        // lateinit read before that would throw. An extra the intent lacks is passed as null.
        presenter.search(intent.getStringExtra(EXTRA_VENDOR_ID), intent.getStringExtra(EXTRA_QUERY))
    }

    fun showProducts(products: List<StoreProduct>) = rows.showItems(products)

    fun removeItem(itemId: Int?) = presenter.removeItem(itemId)

    override fun showCart(cart: JsonArray) {
        rows.cart.text = cartText(cart)
    }

    override fun showError(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    companion object {
        /** The store searched, and what for. */
        const val EXTRA_VENDOR_ID = "vendorId"
        const val EXTRA_QUERY = "query"
    }
}
