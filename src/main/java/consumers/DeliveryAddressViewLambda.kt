package consumers

import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressView
import com.google.gson.JsonObject

/** The delivery address request's consumers: kind 1 shows the address, kind 2 the error; both hide progress. */
class DeliveryAddressViewLambda(val view: ManageDeliveryAddressView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        view.hideProgress()
        if (kind == 1) view.showDeliveryAddress(p as JsonObject) else view.showError((p as Throwable).localizedMessage)
        return Unit
    }
}
