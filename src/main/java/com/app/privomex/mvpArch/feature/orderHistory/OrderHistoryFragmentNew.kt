/*
 * Builds a column topped by a filter button. Once the view exists, it requests the orders through
 * the plain BasePresenter's request, using the repository's getOrders. The result arrives untyped,
 * is cast to a list of JSON objects and is appended as rows under the button. A failure shows the
 * throwable's message in a toast.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.functions.QuantityCallback
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterFragment
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The user's order history, one row an order; an order opens its detail, and the filter button its choices. */
class OrderHistoryFragmentNew : BaseMvpFragment<MvpView, BasePresenter<MvpView>>(), MvpView {
    val interactor = Interactor()

    override fun createPresenter() = BasePresenter<MvpView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val filter = Button(inflater.context).apply { setText(R.string.filter) }
        filter.setOnClickListener { (activity as MainActivity).open(OrderHistoryFilterFragment()) }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(filter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        val show = { orders: Any? -> showOrders(orders as List<JsonObject>) }
        presenter.request({ interactor.repository.getOrders(it, presenter.disposables) }, show, { e: Any? -> Toast.makeText(context, (e as Throwable).message, Toast.LENGTH_LONG).show() })
    }

    private fun showOrders(orders: List<JsonObject>) {
        // Once the view is destroyed, results are dropped.
        val list = view as LinearLayout? ?: return
        for (order in orders) {
            // A missing field prints as null: vendorName "Cafe" with no status gives "Cafe ·
            // null".
            val row = TextView(list.context).apply { text = "${order.get("vendorName")?.asString} · ${order.get("status")?.asString}" }
            // Passes the order id as the third argument, or null when the id is absent.
            row.setOnClickListener { QuantityCallback(this, 3).invoke(null, null, order.get("orderId")?.asString) }
            list.addView(row)
        }
    }
}
