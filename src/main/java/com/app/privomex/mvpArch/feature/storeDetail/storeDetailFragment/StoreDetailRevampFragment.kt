package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionDispatcher
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

/**
 * The revamped store screen's fragment: once the device's location is known it loads the store
 * settings and the products, each of which the user can put in the cart or save as a favourite,
 * and the sections page by page ("More" for the next), or the listing the page is filtered to.
 */
class StoreDetailRevampFragment : BaseMvpFragment<StoreDetailRevampFragmentView, StoreDetailRevampFragmentPresenter>(),
    StoreDetailRevampFragmentView, StoreDetailRevampFragmentPresenter.FetchLocationCallback {
    /** Where the user is, for the store's distance; updated when a location arrives. */
    var latitude = 0.0
    var longitude = 0.0

    /** How the products scroll between their sections, and those sections. */
    var scrollNavigation: StoreScrollNavigationEnum? = null
        private set
    var sections: List<String> = emptyList()
        private set

    /** The ids of the products saved as favourites here. */
    val favourites = HashSet<Int>()
    private var products: RecyclerView? = null
    private var sectionPage = 0
    private var textView: TextView? = null

    private var text: CharSequence
        get() = textView?.text ?: ""
        set(value) {
            textView?.text = value
        }

    override fun createPresenter() = StoreDetailRevampFragmentPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        textView = TextView(context)
        products = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val more = Button(context).apply { setText(R.string.more) }
        more.setOnClickListener { presenter.loadSectionPage(++sectionPage) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(products)
            addView(textView)
            addView(more)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.vendorId = requireActivity().intent.getStringExtra(StoreDetailRevampActivity.EXTRA_VENDOR_ID)
        val locations = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        CallbackDispatcher(this, this, 0).invoke(runCatching { locations.getLastKnownLocation(LocationManager.GPS_PROVIDER) }.getOrNull())
    }

    /** The location lookup is over: the store loads. */
    override fun onFinish() {
        presenter.loadStore(requireContext())
        presenter.fetchProducts()
        sectionPage = 0
        presenter.loadSectionPage(0)
    }

    /** The page's filters changed: the store is listed with them. */
    fun filtersChanged(sortBy: String?, filters: ArrayList<*>) = presenter.loadListing(sortBy, filters)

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
        var adapter: CategoryDetailAdapterNew? = null
        val vendorId = presenter.vendorId?.toIntOrNull() ?: 0
        adapter = CategoryDetailAdapterNew(response.products.orEmpty(), favourites,
            { presenter.addToCart(FoodCart(vendorId, it.id, 1)) { Toast.makeText(context, R.string.added_to_cart, Toast.LENGTH_SHORT).show() } },
            { product -> presenter.saveFavourite(FavouriteItem(vendorId, product.id)) { favourites += product.id; ActionDispatcher(adapter, 19).invoke(it) } })
        products?.adapter = adapter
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
