/*
 * Builds a column with a map button. Once the view exists, it requests the saved addresses through
 * the presenter's base request. The source lambda hands the request's argument to an
 * ActionDispatcher over the presenter. The result is cast to a list of Addresse and appended as
 * rows. Failures go to an ActionDispatcher over this fragment, whose onError as a
 * PreferredLocationErrorHandler shows a toast.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.response.userinfo.Addresse
import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Single

/** The user's saved addresses to pick a preferred location from: one opens its detail; the map button picks a city. */
class PreferredLocationFragment : BaseMvpFragment<MvpView, PreferredLocationPresenter>(), MvpView, PreferredLocationErrorHandler {
    override fun createPresenter() = PreferredLocationPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val map = Button(inflater.context).apply { setText(R.string.pick_on_map) }
        val openMap = OnClickListener { (activity as MainActivity).open(DirectionMapFragment()) }
        // openMap is not called directly here; it is passed to an ActionDispatcher together with a
        // null argument.
        map.setOnClickListener { ActionDispatcher(openMap, 7).invoke(null) }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(map)
        }
    }

    /**
     * Covers the unchecked casts to Single<Any> and to List<Addresse>; wrong runtime types throw
     * on use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = presenter.request(
        { ActionDispatcher(presenter, 4).invoke(it) as Single<Any> },
        { addresses: Any? -> showAddresses(addresses as List<Addresse>) },
        ActionDispatcher(this, 3),
    )

    private fun showAddresses(addresses: List<Addresse>) {
        val list = view as LinearLayout? ?: return
        for (address in addresses) {
            val row = TextView(list.context).apply { text = address.addressTitle }
            // The address id is passed as a string, and the management screen for that address
            // opens on the host MainActivity.
            row.setOnClickListener { (activity as MainActivity).open(ManageDeliveryAddressFragment.forAddress(address.addressId.toString())) }
            list.addView(row)
        }
    }

    /**
     * Shows the message as a long toast; requireContext throws if the fragment is detached.
     */
    override fun onError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}
