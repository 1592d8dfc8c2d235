/*
 * Checks the notifications tab of MainActivity against the inbox and order notifications kept by
 * the server held by ServerRule. note builds each entry with a title "n<id>", a type, and a link
 * that names a screen and sets one id field to 40 plus the entry id. The tab holds four child list
 * fragments, and shown reads each list's rows in order, ending with the "More" paging button. The
 * main test taps rows to check which activity each link starts, follows an order link into its
 * rating form, then pages past the end and into an outage. The second test checks the signed-out
 * error.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.privomex.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.orderDetail.OrderDetailActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.UserPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class NotificationFragmentTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * With id 4 and key vendorId the link carries vendorId 44; the default key orderId with id 3
     * gives orderId 43.
     */
    private fun note(id: Int, type: String, screen: String = "", key: String = "orderId") = JsonObject().apply {
        addProperty("id", id)
        addProperty("messageTitle", "n$id")
        addProperty("type", type)
        add("link", JsonObject().apply { addProperty("layoutName", screen); addProperty(key, 40 + id) })
    }

    private fun openTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_notifications
        // Selecting the tab queues work on the main looper; idling it lets the fragments and their
        // lists be built before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The texts a tab's list shows, its "More" button last. */
    private fun shown(tab: BaseNotificationTabFragment<*, *>) = (tab.requireView() as ViewGroup).let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }

    // A5
    @Test
    fun tabsShowTheirNotificationsAndOpenTheirLinks() {
        rule.server.inbox["t1"] = mutableListOf(note(1, "general", "MatchPrediction"), note(2, "offers"), note(4, "offers", "StoreDetail", "vendorId"))
        rule.server.orderNotifications["t1"] = mutableListOf(note(3, "order", "OrderDetail"))
        val activity = openTab()
        val screen = activity.supportFragmentManager.fragments.single() as NotificationFragment
        val tabs = screen.childFragmentManager.fragments.map { it as BaseNotificationTabFragment<*, *> }
        // Tabs in order: the whole inbox, the general type, the offers type, and the order
        // notifications, each ending in its More button.
        assertEquals(listOf(listOf("n1", "n2", "n4", "More"), listOf("n1", "More"), listOf("n2", "n4", "More"), listOf("n3", "More")), tabs.map(::shown))
        assertEquals("3 unread", ((screen.requireView() as ViewGroup).getChildAt(0) as TextView).text)

        fun tap(tab: Int, row: Int) = (tabs[tab].requireView() as ViewGroup).getChildAt(row).performClick()
        tap(0, 0)
        assertEquals(MatchPredictionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap(2, 0)
        // Note 2 has an empty screen name, so tapping it starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        tap(2, 1)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(StoreDetailActivity::class.java.name to "44", store.component!!.className to store.getStringExtra(StoreDetailActivity.EXTRA_VENDOR_ID))
        // An order's notification opens its detail, which rates that order.
        tap(3, 0)
        // The order detail is built from the intent the tap started, so that intent's extras
        // decide which order the detail shows and rates.
        val order = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Order 43", order.title)
        order.window.decorView.tap(order.getString(R.string.rate_order))
        val form = order.supportFragmentManager.fragments.single() as SendFeedbackFragment
        form.requireView().tap("★★★★★")
        form.binding!!.message.setText("hot")
        form.requireView().tap("Send")
        assertEquals(43, rule.server.feedbacks.single().get("orderId").asInt)
        // The first logged action is skipped; each of the four taps logs its link's screen name,
        // including the empty one.
        assertEquals(listOf("MatchPrediction", "", "StoreDetail", "OrderDetail"), rule.server.logActions.drop(1).map { it.second.get("detail").asString })

        // The next page: there is none, then the server is down.
        tap(3, 1)
        // No further page exists, so the list keeps the same rows.
        assertEquals(listOf("n3", "More"), shown(tabs[3]))
        rule.server.unavailable = true
        tap(3, 1)
        // With the server down, the paging request fails and its message is toasted.
        assertEquals("503", ShadowToast.getTextOfLatestToast())
    }

    // A5
    @Test
    fun signedOutTheTabsShowTheServersError() {
        UserPreference.token = ""
        openTab()
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast())
    }
}
