/*
 * Checks the orders tab of MainActivity against the orders that the server held by ServerRule
 * keeps for "t1". The tab lists a Filter button and one row per order as "vendor · status".
 * Tapping a row starts OrderDetailActivity with that order's id, and Filter replaces the list with
 * choices drawn from the listed orders. A signed-out launch ends in the server's error toast.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.View
import app.privomex.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.orderDetail.OrderDetailActivity
import com.app.foodmandu.util.UserPreference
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
import standin.click
import standin.tap
import standin.texts

@RunWith(RobolectricTestRunner::class)
class OrderHistoryFragmentNewTest {
    @get:Rule
    val rule = ServerRule()

    private fun order(id: Int, status: String, vendor: String) = JsonObject().apply {
        addProperty("orderId", id)
        addProperty("status", status)
        addProperty("vendorName", vendor)
    }

    /**
     * Each call builds a new activity and then selects the orders tab.
     */
    private fun openTab() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { it.findViewById<View>(R.id.nav_orders).click() }

    // A6
    @Test
    fun ordersOpenTheirDetailAndTheFilterShowsItsChoices() {
        rule.server.orders["t1"] = mutableListOf(order(41, "Delivered", "Momo Hut"), order(42, "Cancelled", "Pizza Place"))
        val activity = openTab()
        val tab = activity.findViewById<View>(R.id.main_container)
        assertEquals(listOf("Filter", "Momo Hut · Delivered", "Pizza Place · Cancelled"), tab.texts())
        tab.tap("Pizza Place · Cancelled")
        val opened = shadowOf(activity).nextStartedActivity
        // The numeric id 42 arrives as the string extra "42".
        assertEquals(OrderDetailActivity::class.java.name to "42", opened.component!!.className to opened.getStringExtra(OrderDetailActivity.EXTRA_ORDER_ID))
        tab.tap("Filter")
        // The filter view lists the statuses, then the vendors, each joined with a comma in the
        // orders' own order.
        assertEquals(listOf("Delivered, Cancelled\nMomo Hut, Pizza Place"), activity.findViewById<View>(R.id.main_container).texts())

        UserPreference.token = ""
        openTab()
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast())
    }
}
