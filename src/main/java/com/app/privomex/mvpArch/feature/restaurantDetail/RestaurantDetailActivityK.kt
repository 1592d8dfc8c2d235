/*
 * Builds its views in code and hands the last GPS location, or null, to a LambdaDispatcher.
 * onFinish starts both loads, and the presenter answers through showRestaurantDetail, showCart and
 * showError. The cart button runs reloadCart, which calls fetchCart on whichever activity it is
 * given.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.privomex.R
import app.privomex.callbacks.LambdaDispatcher
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher
import com.app.foodmandu.util.Util
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * A restaurant's detail screen, for the restaurant [EXTRA_RESTAURANT_ID]: once the device's location
 * is known it loads the detail and the user's cart, which its cart button loads again.
 */
class RestaurantDetailActivityK : BaseMvpActivity<MvpView, RestaurantDetailPresenter>(), RestaurantDetailView, RestaurantDetailFinishCallback {
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Assigned in onCreate; a show call before that throws UninitializedPropertyAccessException.
     */
    private lateinit var detail: TextView
    private lateinit var cart: TextView

    /** Told when something on the restaurant detail screen is clicked. */
    fun interface ClickListener {
        fun onClicked(activity: RestaurantDetailActivityK)
    }

    override fun createPresenter() = RestaurantDetailPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detail = TextView(this)
        cart = TextView(this)
        val cartButton = Button(this).apply { setText(R.string.cart) }
        val reloadCart = object : ClickListener {
            // Uses the activity passed in rather than a captured one.
            override fun onClicked(activity: RestaurantDetailActivityK) = activity.presenter.fetchCart()
        }
        cartButton.setOnClickListener { CallbackDispatcher(reloadCart, this, 6).invoke(null) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(detail)
            addView(cartButton)
            addView(cart)
        })
        val locations = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // getLastKnownLocation throws SecurityException without location permission; runCatching
        // turns that into null, the same value as when there is no known fix.
        LambdaDispatcher(this, this, 2).invoke(runCatching { locations.getLastKnownLocation(LocationManager.GPS_PROVIDER) }.getOrNull())
    }

    /** The location lookup is over: the restaurant and the cart load. */
    override fun onFinish() {
        // orEmpty keeps a missing extra from reaching loadDetail as null.
        presenter.loadDetail(intent.getStringExtra(EXTRA_RESTAURANT_ID).orEmpty())
        presenter.fetchCart()
    }

    /**
     * False once finish has been called.
     */
    override fun canLoad() = !isFinishing

    override fun showProgress() = Util.showProgressDialog(this)

    override fun hideProgress() = Util.hideProgressDialog()

    override fun showRestaurantDetail(detail: JsonObject) {
        // Writes one "key: value" line for each entry, so {"name":"Cafe","rating":4.5} shows
        // "name: Cafe" and "rating: 4.5". A nested object value makes asString throw.
        this.detail.text = detail.entrySet().joinToString("\n") { "${it.key}: ${it.value.asString}" }
    }

    /** The user's cart: its lines and subtotal. */
    fun showCart(cart: JsonObject) {
        // Needs a subTotal key; its string fills the format argument of the subtotal resource.
        this.cart.text = getString(R.string.subtotal, cart.get("subTotal").asString)
    }

    override fun showError(message: String?) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurantId"
    }
}
