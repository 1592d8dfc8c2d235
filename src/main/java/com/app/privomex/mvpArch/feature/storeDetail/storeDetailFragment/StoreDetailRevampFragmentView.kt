package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.store.StoreProduct

interface StoreDetailRevampFragmentView : BaseView {
    fun isConnected(): Boolean

    /** The filtered listing, with the app flag it is shown with. */
    fun showListing(products: List<StoreProduct>, flagEnabled: Boolean)

    /** A page of the store's sections; page index 0 starts them over. */
    fun showSectionPage(products: List<StoreProduct>, pageIndex: Int?)

    fun showError(message: String?)
}
