package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor

class MainActivityPresenter : BasePresenter<MainActivityView>() {
    val interactor = Interactor()

    /** The home page's source, which also reports the user's actions. */
    val homeInteractor = Interactor()
}
