/*
 * Supplies the store page's cart: its rows come from the cart item adapter, which reloads the cart
 * after a removal, and its buttons are checkout and close.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import app.evletor.DispatchingThunk
import app.privomex.R
import com.app.foodmandu.mvpArch.feature.cart.BaseCartFragment
import com.app.foodmandu.mvpArch.feature.cart.CartSheet
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.google.gson.JsonObject

/** The store page's cart; its checkout closes it for the checkout sheet, and DispatchingThunk k3 closes its sheet. */
class CartFragment : BaseCartFragment() {
    override fun adapter(lines: List<JsonObject>) = CartItemAdapter(requireContext(), interactor, disposables, lines, ::load)

    override fun buttons() = listOf(
        R.string.checkout to {
            // The cast throws if this screen is shown from any activity other than the store page.
            val store = requireActivity() as StoreDetailActivity
            DispatchingThunk(store, 17).invoke()
            // The checkout sheet goes on the store activity's own fragment manager, not on this
            // screen's child manager.
            CartSheet(CartCheckoutFragment()).show(store.supportFragmentManager, null)
        },
        R.string.close to { DispatchingThunk(this, 3).invoke() },
    )
}
