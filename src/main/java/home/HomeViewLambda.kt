package home

import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.google.gson.JsonObject

/** Kind 1: the home page made for the device's location goes to the home screen. */
class HomeViewLambda(val view: HomeView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        view.showHome(p as JsonObject)
        return Unit
    }
}
