package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import com.app.foodmandu.mvpArch.feature.restaurantDetail.ShoppingCartInteractor
import io.reactivex.disposables.CompositeDisposable

/** The cart's lines; a removed line's request runs on [editShoppingCartInteractor]. */
class CartItemAdapter(
    val context: Context,
    val editShoppingCartInteractor: ShoppingCartInteractor,
    val disposables: CompositeDisposable?,
)
