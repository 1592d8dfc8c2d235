package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor

class HomePresenter : BasePresenter<HomeView>() {
    val interactor = Interactor()
}
