package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import app.dispatch.CallbackDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseRepository

class OrderHistoryFilterPresenter : BasePresenter<OrderHistoryFilterView>() {
    val interactor = OrderHistoryFilterInteractor()

    fun fetchToken() = createSingle()

    /** Fetches the filter choices for the attached view, as the view action [CallbackDispatcher]. */
    @Suppress("UNCHECKED_CAST")
    fun fetchFilter() = ifViewAttached(CallbackDispatcher(this, 0) as ViewAction<OrderHistoryFilterView>)
}

class OrderHistoryFilterInteractor {
    val repository = OrderHistoryFilterRepository()
}

/** Its request is [app.privomex.callbacks.TokenFetchTask] kind 2. */
class OrderHistoryFilterRepository : BaseRepository()
