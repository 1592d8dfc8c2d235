/*
 * Opens the delivery addresses screen from the More tab and checks the saved addresses in the
 * profile that the server held by ServerRule returns for "t1". The list starts with a map choice,
 * followed by each address title. Tapping an address shows its detail with a Back button, and Back
 * restores the list. A signed-out launch ends in the server's error toast.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.view.View
import app.privomex.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.util.UserPreference
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import standin.ServerRule
import standin.click
import standin.tap
import standin.texts

@RunWith(RobolectricTestRunner::class)
class PreferredLocationFragmentTest {
    @get:Rule
    val rule = ServerRule()

    private fun open(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_more).click()
        val screen = activity.findViewById<View>(R.id.main_container)
        screen.tap("Delivery addresses")
        return screen
    }

    // A13
    @Test
    @Suppress("DEPRECATION")
    fun savedAddressesOpenTheirDetailAndGoBack() {
        // AsyncTask work runs inline on the calling thread, so the tapped address's background
        // step has finished before the looper is idled below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run)
        rule.server.profiles["t1"] = JsonParser.parseString(
            """{"userAddresses":[{"addressId":4,"addressTitle":"Home","locationLat":27.7,"locationLng":85.3},{"addressId":5,"addressTitle":"Office","locationLat":27.6,"locationLng":85.2}]}""",
        ).asJsonObject
        val screen = open()
        assertEquals(listOf("Pick a city on the map", "Home", "Office"), screen.texts())
        screen.tap("Office")
        // Runs the posted results on the main looper so the detail is on screen before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Back", "Office\nThe home page is ready for this address."), screen.texts())
        screen.tap("Back")
        assertEquals(listOf("Pick a city on the map", "Home", "Office"), screen.texts())

        // An empty token makes the next launch signed out, so loading the addresses fails with the
        // server's message as a toast.
        UserPreference.token = ""
        open()
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast())
    }
}
