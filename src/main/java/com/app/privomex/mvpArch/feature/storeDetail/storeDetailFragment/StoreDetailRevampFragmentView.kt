package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

interface StoreDetailRevampFragmentView : BaseView {
    fun isConnected(): Boolean

    /** The filtered listing, with the app flag it is shown with. */
    fun showListing(products: List<StoreProduct>, flagEnabled: Boolean)

    /** A page of the store's sections; page index 0 starts them over. */
    fun showSectionPage(products: List<StoreProduct>, pageIndex: Int?)

    fun showError(message: String?)

    fun showProgress()

    fun hideProgress()

    fun showStoreProducts(response: StoreProductResponse)

    fun setScrollNavigation(navigation: StoreScrollNavigationEnum)

    /** The store's sections, as the products fall into them. */
    fun updateStoreProductSections(response: StoreProductResponse)

    /** The stored store settings. */
    fun showStoreConfig(configs: List<StoreConfig>)
}
