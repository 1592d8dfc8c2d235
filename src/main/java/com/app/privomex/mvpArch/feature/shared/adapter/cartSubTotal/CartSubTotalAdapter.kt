package com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal

/** The cart's subtotal rows; [callback] gets its [data] when the cart changes. */
class CartSubTotalAdapter(val data: List<Any?>, val callback: (List<Any?>) -> Unit)
