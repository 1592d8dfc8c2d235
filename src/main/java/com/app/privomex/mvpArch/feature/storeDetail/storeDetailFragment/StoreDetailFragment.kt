/*
 * Shows the name of the store's map place above the names of the store's products, in two plain
 * text views. Once its view exists, it reads the vendor id from the activity's intent into the
 * presenter, then has the presenter refresh the app info and list the store. Results come back
 * through the view methods below. A place loads only when loadPlace gets a non-null id.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.Util
import com.google.gson.JsonObject

/**
 * The store page's place: the map place the store is at, as the server describes it, over the
 * store's products; opening, it refreshes the app info and lists the store.
 */
class StoreDetailFragment : BaseMvpFragment<StoreDetailFragmentView, StoreDetailFragmentPresenter>(), StoreDetailFragmentView {
    override fun createPresenter() = StoreDetailFragmentPresenter()

    private var place: TextView? = null
    private var listing: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        place = TextView(inflater.context)
        listing = TextView(inflater.context)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(place)
            addView(listing)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set first so the listing below runs with this store; it is null when the intent lacks
        // the extra.
        presenter.vendorId = requireActivity().intent.getStringExtra(StoreDetailActivity.EXTRA_VENDOR_ID)
        presenter.refreshAppInfo(requireContext())
        presenter.loadListing()
    }

    /** Shows the store's map place [placeId], if it names one. */
    fun loadPlace(placeId: String?) {
        placeId?.let { presenter.loadPlace(it) }
    }

    override fun isConnected() = Util.isConnected(requireContext())

    override fun showListing(products: List<StoreProduct>) {
        // Each listing replaces the text shown before.
        listing?.text = StoreDetailActivity.names(products)
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /**
     * True only while the fragment is added to an activity.
     */
    override fun canLoad() = isAdded

    override fun showProgress() = Util.showProgressDialog(requireContext())

    override fun hideProgress() = Util.hideProgressDialog()

    override fun showPlace(place: JsonObject) {
        // A missing "name" member sets the text to null, which the TextView shows as empty.
        this.place?.text = place.get("name")?.asString
    }
}
