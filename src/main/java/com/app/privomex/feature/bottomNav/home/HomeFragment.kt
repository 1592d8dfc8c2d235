/*
 * Loads the home page for the device's last known GPS location. onCreateView builds two text views
 * and a search button, and the code below finds the text views by child index, so that order must
 * stay. If there is no location, or the lookup throws, the error goes to the dispatcher and
 * loading stops. Otherwise the coordinates are logged, the presenter asks for the page and the
 * geocoder looks up one address. showHome, showLoadError and onFailure put the answers on screen.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.geocoding.AddressListUpdater
import app.privomex.R
import app.privomex.callbacks.LambdaDispatcher
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.google.gson.JsonObject
import com.synevik.library.repository.storage.database.dao.DaoLambdaDispatcher
import kotlin.jvm.internal.Ref

/**
 * The home page, made for the device's last known location, with that location's address as the
 * host's geocoder finds it; its search button opens the search.
 */
class HomeFragment : BaseMvpFragment<HomeView, HomePresenter>(), HomeView, HomeHttpRequestCallback {
    override fun createPresenter() = HomePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context))
            addView(TextView(context))
            addView(Button(context).apply {
                setText(R.string.search_all)
                setOnClickListener { startActivity(Intent(context, UniversalSearchActivity::class.java)) }
            })
        }

    /**
     * Child 0 is the page text; it is null before the view exists or after it is gone.
     */
    private val text get() = (view as ViewGroup?)?.getChildAt(0) as TextView?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = loadHome()

    /** Asks the location service for the device's last location, keeps it and loads the home page for it. */
    fun loadHome() {
        // A null location is turned into an exception so that it takes the same path as a
        // RuntimeException from the lookup, such as a missing location permission.
        val location: Location = try {
            (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: throw IllegalStateException(getString(R.string.location_unknown))
        } catch (e: RuntimeException) {
            LambdaDispatcher(this, this, 13).invoke(e)
            return
        }
        DaoLambdaDispatcher(28).invoke(location)
        // Both refs start with a null element, so if nothing fills them the logged text reads
        // "null,null".
        val latitude = Ref.ObjectRef<String>()
        val longitude = Ref.ObjectRef<String>()
        LambdaDispatcher(latitude, longitude, 10).invoke(location)
        presenter.logAction(LogAction("home", "${latitude.element},${longitude.element}"))
        presenter.getHomeByLocation(location)
        // The geocoder fills the list, maybe on another thread; its first address line shows once it does.
        val addresses = object : ArrayList<Address>() {
            // addAll still returns super's result. The text update is posted to the UI thread, is
            // skipped once the fragment has no activity, and an empty result clears the text.
            override fun addAll(elements: Collection<Address>) = super.addAll(elements).also {
                activity?.runOnUiThread { ((view as ViewGroup?)?.getChildAt(1) as TextView?)?.text = firstOrNull()?.getAddressLine(0) }
            }
        }
        // Only one result is asked for, so child 1 shows that address's first line.
        Geocoder(requireContext()).getFromLocation(location.latitude, location.longitude, 1, AddressListUpdater(addresses))
    }

    /** Shows what the home page holds, its restaurants as buttons that open their detail. */
    override fun showHome(home: JsonObject) {
        // Each entry except restaurants becomes one line with its value in JSON form, so
        // {"city":"X","open":true} shows city: "X" and open: true.
        text?.text = home.entrySet().filter { it.key != "restaurants" }.joinToString("\n") { "${it.key}: ${it.value}" }
        // With no view there is nowhere to add buttons, so the method returns after setting the
        // text.
        val page = view as LinearLayout? ?: return
        home.getAsJsonArray("restaurants")?.forEach { restaurant ->
            val id = restaurant.asJsonObject.get("id").asString
            page.addView(Button(page.context).apply {
                text = restaurant.asJsonObject.get("name").asString
                setOnClickListener { startActivity(Intent(context, RestaurantDetailActivityK::class.java).putExtra(RestaurantDetailActivityK.EXTRA_RESTAURANT_ID, id)) }
            })
        }
    }

    override fun showLoadError() {
        text?.setText(R.string.home_load_error)
    }

    override fun onFailure(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}
