package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseRepository

class OrderHistoryFilterPresenter : BasePresenter<OrderHistoryFilterView>() {
    val interactor = OrderHistoryFilterInteractor()

    fun fetchToken() = createSingle()
}

class OrderHistoryFilterInteractor {
    val repository = OrderHistoryFilterRepository()
}

/** Its request is [app.privomex.callbacks.TokenFetchTask] kind 2. */
class OrderHistoryFilterRepository : BaseRepository()
