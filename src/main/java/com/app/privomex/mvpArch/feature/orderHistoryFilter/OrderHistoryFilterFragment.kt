/*
 * The whole view is a single text view. The presenter is asked for the filter once the view
 * exists, and either callback overwrites the text.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.google.gson.JsonObject

/** The order history's filter choices: the statuses and the vendors of the user's orders, or the error. */
class OrderHistoryFilterFragment : BaseMvpFragment<OrderHistoryFilterView, OrderHistoryFilterPresenter>(), OrderHistoryFilterView {
    override fun createPresenter() = OrderHistoryFilterPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TextView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = presenter.fetchFilter()

    /**
     * Needs both arrays present, with string elements. For example, statuses
     * ["Delivered","Cancelled"] and vendors ["Cafe"] give "Delivered, Cancelled" and then "Cafe"
     * on the next line.
     */
    override fun showFilter(filter: JsonObject) {
        (view as TextView?)?.text = listOf("statuses", "vendors").joinToString("\n") { filter.getAsJsonArray(it).joinToString { choice -> choice.asString } }
    }

    override fun showError(message: String?) {
        (view as TextView?)?.text = message
    }
}
