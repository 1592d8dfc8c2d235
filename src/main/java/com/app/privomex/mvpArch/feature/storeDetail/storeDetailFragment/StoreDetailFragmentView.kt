package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.store.StoreProduct

interface StoreDetailFragmentView : BaseView {
    fun isConnected(): Boolean

    fun showListing(products: List<StoreProduct>)

    fun showError(message: String?)
}
