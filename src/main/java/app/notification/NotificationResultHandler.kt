package app.notification

import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterView
import com.google.gson.JsonObject

/** The order-history filter request's outcome for the view: kind 0 the filter, else the error's message. */
class NotificationResultHandler(@JvmField val view: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val view = view as OrderHistoryFilterView
        when (kind) {
            0 -> view.showFilter(p1 as JsonObject)
            else -> view.showError((p1 as Throwable?)?.localizedMessage)
        }
        return Unit
    }
}
