package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpView

interface OrderHistoryFilterView : MvpView {
    /** The choices the order history can be filtered by ("statuses", "vendors"). */
    fun showFilter(filter: JsonObject)

    fun showError(message: String?)
}
