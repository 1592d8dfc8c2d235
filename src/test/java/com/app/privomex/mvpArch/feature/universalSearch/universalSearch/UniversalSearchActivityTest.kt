/*
 * Checks that the home screen's Search tap starts the universal search screen, whose title is the
 * store title from the server's app info. With the server unavailable, building the same intent
 * again shows the 503 status as a toast.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.bottomNav.MainActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ServerRule
import standin.tap

@RunWith(RobolectricTestRunner::class)
class UniversalSearchActivityTest {
    @get:Rule
    val rule = ServerRule()

    // A12
    @Test
    fun theHomePagesSearchShowsTheStoreSettingsOrTheError() {
        // The store title seeded here is what the search screen is expected to take as its title.
        rule.server.appInfo.add("store", JsonObject().apply { addProperty("title", "Mart") })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.window.decorView.tap("Search")
        val search = shadowOf(home).nextStartedActivity
        assertEquals("Mart", Robolectric.buildActivity(UniversalSearchActivity::class.java, search).setup().get().title)
        rule.server.unavailable = true
        Robolectric.buildActivity(UniversalSearchActivity::class.java, search).setup()
        assertEquals("503", ShadowToast.getTextOfLatestToast())
    }
}
