/*
 * Drives the restaurant flow from the home screen under Robolectric. A GPS fix, one restaurant and
 * one cart are seeded first. Tapping the restaurant's name on the home screen yields the intent
 * that builds the detail screen. The test then checks the screen's texts, its stored coordinates
 * and a cart refresh. Finally it launches the screen again with an unknown id and expects an error
 * toast.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ServerRule
import standin.tap
import standin.texts

@RunWith(RobolectricTestRunner::class)
class RestaurantDetailActivityKTest {
    @get:Rule
    val rule = ServerRule()

    // A14
    @Test
    fun theHomePageOpensARestaurantWithItsDetailAndCart() {
        val locations = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The fix is set before any activity is built, because the detail screen is expected to
        // report 27.7 and 85.3 as its latitude and longitude.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 27.7; longitude = 85.3 })
        rule.server.restaurants["12"] = JsonObject().apply { addProperty("name", "Momo House") }
        // One line priced 150.0 with quantity 2 gives the expected subtotal 300.0.
        rule.server.carts["t1"] = mutableListOf(JsonObject().apply { addProperty("price", 150.0); addProperty("quantity", 2) })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.window.decorView.tap("Momo House")
        val screen = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val content = screen.findViewById<View>(android.R.id.content)
        assertEquals(listOf("name: Momo House", "Cart", "Subtotal: 300.0"), content.texts())
        assertEquals(27.7 to 85.3, screen.latitude to screen.longitude)
        // The server-side change shows up only after the Cart tap below: 3 × 150.0 = 450.0 becomes
        // the last text.
        rule.server.carts["t1"]!![0].addProperty("quantity", 3)
        content.tap("Cart")
        assertEquals("Subtotal: 450.0", content.texts().last())

        // Id 99 has no entry in the server's restaurants, so setup is expected to end with a toast
        // that names the id.
        val intent = Intent().putExtra(RestaurantDetailActivityK.EXTRA_RESTAURANT_ID, "99")
        Robolectric.buildActivity(RestaurantDetailActivityK::class.java, intent).setup()
        assertEquals("No restaurant 99", ShadowToast.getTextOfLatestToast())
    }
}
