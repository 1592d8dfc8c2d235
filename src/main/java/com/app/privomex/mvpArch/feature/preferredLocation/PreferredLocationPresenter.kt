package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.PreferredLocationRepository
import com.hannesdorfmann.mosby3.mvp.MvpView

/** Loads the addresses the user can pick a preferred location from. */
class PreferredLocationPresenter : BasePresenter<MvpView>() {
    val interactor = PreferredLocationInteractor()
}

class PreferredLocationInteractor(val repository: PreferredLocationRepository = PreferredLocationRepository())
