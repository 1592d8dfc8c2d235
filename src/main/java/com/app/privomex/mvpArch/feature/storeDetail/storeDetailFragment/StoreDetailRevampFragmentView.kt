package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampView
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

/** The revamped page's view, with what the store fragment also shows. */
interface StoreDetailRevampFragmentView : StoreDetailRevampView {
    fun showProgress()

    fun hideProgress()

    fun showStoreProducts(response: StoreProductResponse)

    fun setScrollNavigation(navigation: StoreScrollNavigationEnum)

    /** The store's sections, as the products fall into them. */
    fun updateStoreProductSections(response: StoreProductResponse)

    /** The stored store settings. */
    fun showStoreConfig(configs: List<StoreConfig>)
}
