package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.util.Util

/** Hides the progress and shows the revamped fragment's listing with the flag read before the request (kind 0). */
class RevampFragmentListingCallback(
    private val view: StoreDetailRevampFragmentView,
    private val flagEnabled: Boolean,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(products: Any?): Any? {
        Util.hideProgressDialog()
        view.showListing(products as List<StoreProduct>, flagEnabled)
        return Unit
    }
}
