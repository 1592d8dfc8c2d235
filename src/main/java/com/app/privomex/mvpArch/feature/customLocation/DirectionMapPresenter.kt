package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository

class DirectionMapPresenter : BasePresenter<DirectionMapView>() {
    val interactor = DirectionMapInteractor()
}

class DirectionMapInteractor(val repository: DirectionMapRepository = DirectionMapRepository())
