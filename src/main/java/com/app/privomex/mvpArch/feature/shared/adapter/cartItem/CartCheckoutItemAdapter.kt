package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import com.app.foodmandu.mvpArch.feature.restaurantDetail.ShoppingCartInteractor
import io.reactivex.disposables.CompositeDisposable

/** The cart's lines at checkout; a removed line's request runs on [editShoppingCartInteractor]. */
class CartCheckoutItemAdapter(
    val context: Context,
    val editShoppingCartInteractor: ShoppingCartInteractor,
    val disposables: CompositeDisposable?,
)
