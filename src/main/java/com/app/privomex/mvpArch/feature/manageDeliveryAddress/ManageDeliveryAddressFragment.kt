/*
 * Shows one delivery address in two steps: once the view exists the presenter loads the address by
 * the id argument, showDeliveryAddress writes its title, then asks the presenter for the home
 * layout at its coordinates and appends a ready line when that arrives. showError and onError both
 * end in a long toast.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.app.foodmandu.util.Util
import com.google.gson.JsonObject

/**
 * One of the user's delivery addresses ([ARG_ADDRESS_ID]), then whether the home page is ready for
 * it; its back action leaves through the activity.
 */
class ManageDeliveryAddressFragment : BaseMvpFragment<ManageDeliveryAddressView, ManageDeliveryAddressPresenter>(),
    ManageDeliveryAddressView, ManageDeliveryAddressHomePageCallback {
    private var text: TextView? = null

    override fun createPresenter() = ManageDeliveryAddressPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val back = Button(inflater.context).apply { setText(R.string.back) }
        back.setOnClickListener { ActionDispatcher(this, 17).invoke(null) }
        text = TextView(inflater.context)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(back)
            addView(text)
        }
    }

    /**
     * requireArguments throws when the fragment is built without arguments, so create it through
     * forAddress; a missing id is sent as an empty string.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = presenter.loadAddress(requireArguments().getString(ARG_ADDRESS_ID).orEmpty())

    override fun showProgress() = Util.showProgressDialog(requireContext())

    override fun hideProgress() = Util.hideProgressDialog()

    /** Shows the address, then asks for the home page at its location. */
    override fun showDeliveryAddress(address: JsonObject) {
        text?.text = address.get("addressTitle")?.asString
        // Each get(...).asDouble throws if its coordinate is missing or null, unlike the title,
        // which may be absent.
        presenter.fetchHomeLayout(requireActivity(), address.get("locationLat").asDouble, address.get("locationLng").asDouble) {
            // The layout itself is ignored; only its arrival is shown, as an added line under the
            // title.
            text?.append("\n" + getString(R.string.home_layout_ready))
        }
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    override fun onError(message: String?) = showError(message)

    companion object {
        const val ARG_ADDRESS_ID = "addressId"

        fun forAddress(addressId: String) = ManageDeliveryAddressFragment().apply { arguments = bundleOf(ARG_ADDRESS_ID to addressId) }
    }
}
