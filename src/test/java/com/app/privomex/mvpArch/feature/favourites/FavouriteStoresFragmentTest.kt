/*
 * Opens the favourite stores screen from the More tab of a fresh MainActivity and checks what it
 * lists, using the server held by ServerRule. The list comes from the server's favouriteStores
 * entry for "t1", shown as one text with a name per line, or a fixed message when there is none. A
 * second test checks that a server outage and a signed-out user each reach the screen as a toast.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import android.view.View
import app.privomex.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.util.UserPreference
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.ServerRule
import standin.click
import standin.tap
import standin.texts

@RunWith(RobolectricTestRunner::class)
class FavouriteStoresFragmentTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Builds a new activity on each call, so each open makes a fresh request and reflects the
     * server's current state.
     */
    private fun open(): List<String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_more).click()
        activity.findViewById<View>(R.id.main_container).tap("Favourite stores")
        return activity.findViewById<View>(R.id.main_container).texts()
    }

    // A17
    @Test
    fun favouriteStoresOrNone() {
        assertEquals(listOf("No favourite stores yet"), open())
        // Two entries carrying only a name each; the screen joins them with a newline into a
        // single text.
        rule.server.favouriteStores["t1"] = JsonArray().apply {
            for (name in listOf("Momo House", "Pizza Place")) add(JsonObject().apply { addProperty("name", name) })
        }
        assertEquals(listOf("Momo House\nPizza Place"), open())
    }

    // A10: a list answer goes through the store fragment's CallbackDispatcher 24
    @Test
    fun theListRequestsErrorsReachTheScreen() {
        rule.server.unavailable = true
        open()
        assertEquals("503", ShadowToast.getTextOfLatestToast())
        rule.server.unavailable = false
        // An empty token makes the launch signed out, and the server's refusal appears as the
        // toast.
        UserPreference.token = ""
        open()
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast())
    }
}
