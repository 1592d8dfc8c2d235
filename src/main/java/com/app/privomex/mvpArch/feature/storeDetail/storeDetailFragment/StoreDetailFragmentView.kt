package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.store.StoreProduct
import com.google.gson.JsonObject

interface StoreDetailFragmentView : BaseView {
    fun isConnected(): Boolean

    fun showListing(products: List<StoreProduct>)

    fun showError(message: String?)

    /** The store fragment may load the place the user picked now. */
    fun canLoad(): Boolean

    fun showProgress()

    fun hideProgress()

    /** The place the user picked, as the server describes it. */
    fun showPlace(place: JsonObject)
}
