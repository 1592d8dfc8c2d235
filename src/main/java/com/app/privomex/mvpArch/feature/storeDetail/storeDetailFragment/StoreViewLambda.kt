package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.google.gson.JsonObject

/**
 * The store fragment's consumers: kind 10 shows the place the user picked, 11 its error, 12 the
 * app-info error after hiding the progress that kind 7 showed.
 */
class StoreViewLambda(val view: StoreDetailFragmentView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            10 -> view.showPlace(p as JsonObject)
            11 -> view.showError((p as Throwable).localizedMessage)
            else -> {
                view.hideProgress()
                view.showError((p as Throwable).localizedMessage)
            }
        }
        return Unit
    }
}
