package com.app.foodmandu.mvpArch.feature.customLocation

import app.listeners.CallbackAdapter
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository

class DirectionMapPresenter : BasePresenter<DirectionMapView>() {
    val interactor = DirectionMapInteractor()

    /** The token request that the city-list call is flat-mapped from. */
    fun createRequest() = createRequestSingle()

    /** Fetches the city list into the attached view (CallbackAdapter.run). */
    fun loadCities() = ifViewAttached(CallbackAdapter(this, 0))
}

class DirectionMapInteractor(val repository: DirectionMapRepository = DirectionMapRepository())
