package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

/** The revamped store screen's fragment: the store's products as text, with the store entry's title. */
class StoreDetailRevampFragment : BaseMvpFragment<StoreDetailRevampFragmentView, StoreDetailRevampFragmentPresenter>(), StoreDetailRevampFragmentView {
    /** Where the user is, for the store's distance; updated when a location arrives. */
    var latitude = 0.0
    var longitude = 0.0

    /** How the products scroll between their sections, and those sections. */
    var scrollNavigation: StoreScrollNavigationEnum? = null
        private set
    var sections: List<String> = emptyList()
        private set

    private var text: CharSequence
        get() = (view as TextView?)?.text ?: ""
        set(value) {
            (view as TextView?)?.text = value
        }

    override fun createPresenter() = StoreDetailRevampFragmentPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = TextView(inflater.context)

    override fun isConnected() = Util.isConnected(requireContext())

    override fun showProgress() = Util.showProgressDialog(requireContext())

    override fun hideProgress() = Util.hideProgressDialog()

    override fun showListing(products: List<StoreProduct>, flagEnabled: Boolean) {
        text = StoreDetailActivity.names(products)
    }

    override fun showSectionPage(products: List<StoreProduct>, pageIndex: Int?) {
        val names = StoreDetailActivity.names(products)
        text = if (pageIndex == null || pageIndex == 0) names else "$text\n$names"
    }

    override fun showStoreProducts(response: StoreProductResponse) {
        text = StoreDetailActivity.names(response.products.orEmpty())
    }

    override fun setScrollNavigation(navigation: StoreScrollNavigationEnum) {
        scrollNavigation = navigation
    }

    override fun updateStoreProductSections(response: StoreProductResponse) {
        sections = response.products.orEmpty().mapNotNull { it.category }.distinct()
    }

    /** The store entry's title heads the screen. */
    override fun showStoreConfig(configs: List<StoreConfig>) {
        configs.firstOrNull()?.title?.let { activity?.title = it }
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
