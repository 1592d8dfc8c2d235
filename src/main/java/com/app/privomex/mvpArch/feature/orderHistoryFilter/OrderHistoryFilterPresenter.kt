package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor

class OrderHistoryFilterPresenter : BasePresenter<OrderHistoryFilterView>() {
    val interactor = Interactor()

    fun fetchToken() = createSingle()
}
