/*
 * Robolectric tests for screens whose listener callbacks are driven directly. One test covers the
 * direction map's city list, fed by the local server from ServerRule. The others cover the
 * deep-link screen's referral listener, which is called with hand-built link parameters before the
 * next started activity is read. The last test sets the referral key property only while the
 * screen is created, so the SDK starts a real session. It then reads the SDK's private request
 * queue by reflection to find the screen's listener. The @After hook shuts the SDK down between
 * tests.
 */
package app.listeners

import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.JsonObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.privomex.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import org.junit.Assert.assertEquals
import standin.click
import standin.tap
import standin.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ServerRule

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server

    /** The referral SDK outlives a test: its pending requests are dropped and it is shut down, so none retries in a later test. */
    @After
    fun endReferralSession() {
        // When no test created the SDK instance, there is nothing to tear down.
        val branch = Branch.getInstance() ?: return
        branch.disableTracking(true)
        // shutDown is private and is invoked with a null receiver, so it must be static.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
    }

    // A15
    @Test
    fun directionMapListsTheCitiesAndKeepsOnePicked() {
        // Three cities are served in this order, and the list must show them in the same order.
        for ((id, name) in listOf(1 to "Kathmandu", 2 to "Pokhara", 3 to "Lalitpur")) server.cities += JsonObject().apply { addProperty("id", id); addProperty("name", name) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reaches the map's city list from the bottom bar's More tab by tapping visible texts.
        activity.findViewById<View>(R.id.nav_more).click()
        val screen = activity.findViewById<View>(R.id.main_container)
        screen.tap("Delivery addresses")
        screen.tap("Pick a city on the map")
        screen.tap("Pokhara")
        screen.tap("Lalitpur")
        // Picking Pokhara and then Lalitpur leaves a check mark on the last pick only, so a new
        // pick clears the previous one. The loading dialog must be gone once the list is shown.
        assertEquals(listOf("Kathmandu", "Pokhara", "✓ Lalitpur"), screen.texts())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // While the server answers 503, reloading must show the status code as the toast text. It
        // must also record the code in the shared HttpConstants.responseCode.
        server.unavailable = true
        (activity.supportFragmentManager.findFragmentById(R.id.main_container) as DirectionMapFragment).presenter.loadCities()
        assertEquals("503", ShadowToast.getTextOfLatestToast())
        assertEquals(503, HttpConstants.responseCode)
    }

    // A16
    @Test
    fun referralLinkOpensTheScreenItNamesAndAnErrorNothing() {
        // Creates the screen and feeds its listener the given parameters with no error, as a
        // successful session would.
        fun open(params: JSONObject?) =
            Robolectric.buildActivity(DeepLinkActivity::class.java).setup().get().also { it.referralListener.onInitFinished(params, null) }

        // Without the referral key no session starts, and the session's error opens nothing.
        val refused = Robolectric.buildActivity(DeepLinkActivity::class.java).setup().get()
        // An error that arrives alongside valid link parameters must start nothing and leave the
        // screen open.
        refused.referralListener.onInitFinished(JSONObject().put("\$deeplink_path", "store/42"), BranchError("offline", -113))
        assertNull(shadowOf(refused).nextStartedActivity)
        assertFalse(refused.isFinishing)

        // store/42 must open the store screen with the vendor id "42" as a string and finish this
        // screen.
        val store = open(JSONObject().put("\$deeplink_path", "store/42"))
        val started = shadowOf(store).nextStartedActivity
        assertEquals(StoreDetailActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.getStringExtra(StoreDetailActivity.EXTRA_VENDOR_ID))
        assertTrue(store.isFinishing)

        // A leading slash is accepted too. The match id 7 arrives as an int extra, unlike the
        // string vendor id.
        val match = shadowOf(open(JSONObject().put("\$deeplink_path", "/predict/7"))).nextStartedActivity
        assertEquals(MatchPredictionActivity::class.java.name to 7, match.component!!.className to match.getIntExtra("matchId", 0))
        // Parameters without any path fall back to the main screen.
        val other = shadowOf(open(JSONObject())).nextStartedActivity
        assertEquals(MainActivity::class.java.name, other.component!!.className)
    }

    // A16, A18: with a key the referral session starts with the screen's listener; a prediction link hands on its teams
    @Test
    fun referralSessionStartsAndAPredictionLinkPicksATeam() {
        // The key is set only around creation and cleared in finally, so a failed setup cannot
        // leak it into later tests.
        System.setProperty(DeepLinkActivity.REFERRAL_KEY_PROPERTY, "key_test_privomex")
        val screen = try {
            Robolectric.buildActivity(DeepLinkActivity::class.java).setup().get()
        } finally {
            System.clearProperty(DeepLinkActivity.REFERRAL_KEY_PROPERTY)
        }
        val branch = Branch.getInstance()
        // requestQueue_, getSelfInitRequest and callback_ are private SDK members. They are read
        // here to check that the pending init request holds the screen's own listener instance.
        val queue = Branch::class.java.getDeclaredField("requestQueue_").apply { isAccessible = true }.get(branch)
        val session = queue.javaClass.getDeclaredMethod("getSelfInitRequest").apply { isAccessible = true }.invoke(queue)
        assertSame(screen.referralListener, Class.forName("io.branch.referral.ServerRequestInitSession").getDeclaredField("callback_").apply { isAccessible = true }.get(session))

        // The link carries both teams' ids and names. The screen must forward them, so the
        // prediction screen labels its buttons Lions and Tigers, and picking team two sends team
        // id 4.
        screen.referralListener.onInitFinished(JSONObject("""{"${'$'}deeplink_path":"predict/7","teamOneId":"3","teamOneName":"Lions","teamTwoId":"4","teamTwoName":"Tigers"}"""), null)
        // The prediction screen is built from the exact intent the deep-link screen started.
        val prediction = Robolectric.buildActivity(MatchPredictionActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(listOf("Lions", "Tigers"), listOf(R.id.team_one, R.id.team_two).map { prediction.findViewById<Button>(it).text.toString() })
        prediction.findViewById<EditText>(R.id.order_number).setText("A-7")
        prediction.findViewById<View>(R.id.team_two).performClick()
        val end = System.currentTimeMillis() + 20_000
        // The submission completes asynchronously, so this idles the main looper until the server
        // records a prediction or 20 seconds pass. A timeout shows up as an empty list in the
        // assertion below.
        while (server.predictions.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        // Every field reaches the server as a string, including the numeric match and team ids.
        assertEquals(listOf(mapOf("OrderNumber" to "A-7", "MatchId" to "7", "PredictedTeamId" to "4")), server.predictions)
    }
}
