package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import app.evletor.DispatchingThunk
import app.privomex.R
import com.app.foodmandu.mvpArch.feature.cart.BaseCartFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter
import com.google.gson.JsonObject

/** The checkout step of the cart; DispatchingThunk k2 closes the sheet it is shown in. */
class CartCheckoutFragment : BaseCartFragment() {
    override fun adapter(lines: List<JsonObject>) = CartCheckoutItemAdapter(requireContext(), interactor, disposables, lines, ::load)

    override fun buttons() = listOf(R.string.close to { DispatchingThunk(this, 2).invoke() })
}
