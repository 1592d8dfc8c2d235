package restaurants

import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView
import com.google.gson.JsonObject

/** The restaurant detail request's consumers: kind 7 shows the detail, kind 8 the error; both hide progress. */
class RestaurantViewLambda(val view: RestaurantDetailView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        view.hideProgress()
        if (kind == 7) view.showRestaurantDetail(p as JsonObject) else view.showError((p as Throwable).localizedMessage)
        return Unit
    }
}
