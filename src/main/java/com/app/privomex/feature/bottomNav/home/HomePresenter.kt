package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.base.BasePresenter

class HomePresenter : BasePresenter<HomeView>() {
    val interactor = HomeInteractor()
}
