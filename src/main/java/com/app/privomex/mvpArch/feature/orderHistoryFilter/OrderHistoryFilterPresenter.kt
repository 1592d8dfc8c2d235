package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import app.dispatch.CallbackDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor

class OrderHistoryFilterPresenter : BasePresenter<OrderHistoryFilterView>() {
    val interactor = Interactor()

    fun fetchToken() = createSingle()

    /** Fetches the choices the order history can be filtered by. */
    fun fetchFilter() = ifViewAttached(CallbackDispatcher(this, 0))
}
