package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.util.Util

/** Hides the progress and hands the store fragment its listing (kind 0) or the error's message (1). */
class FragmentViewCallback(private val view: StoreDetailFragmentView, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        Util.hideProgressDialog()
        when (kind) {
            0 -> view.showListing(result as List<StoreProduct>)
            else -> view.showError((result as Throwable).message)
        }
        return Unit
    }
}
