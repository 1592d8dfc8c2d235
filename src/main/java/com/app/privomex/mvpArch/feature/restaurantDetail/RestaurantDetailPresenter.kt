package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor
import com.hannesdorfmann.mosby3.mvp.MvpView

class RestaurantDetailPresenter : BasePresenter<MvpView>() {
    val shoppingCartInteractor = ShoppingCartInteractor()
    val interactor = Interactor()
}
