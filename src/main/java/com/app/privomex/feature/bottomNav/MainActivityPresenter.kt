package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter

class MainActivityPresenter : BasePresenter<MainActivityView>() {
    val interactor = MainActivityInteractor()

    /** The home page's source, which also reports the user's actions. */
    val homeInteractor = HomeInteractor()
}
