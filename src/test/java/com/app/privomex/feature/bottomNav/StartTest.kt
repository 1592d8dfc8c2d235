/*
 * Launches MainActivity under Robolectric against the server held by ServerRule and reads what it
 * shows by walking the view tree. open seeds the shadow LocationManager's last GPS fix before the
 * activity is built, so each test chooses the location, or none, that the launch sees. The tests
 * cover the first screen, device-token registration and the app-info fetch, the home page's
 * coordinates, address and failure text, and the RxJava error hook. They also check that fetched
 * app info is stored, prompted for once and left alone when offline. The server's recorded
 * requests, tokens and log entries show what the app sent.
 */
package com.app.foodmandu.feature.bottomNav

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.privomex.R
import com.activeandroid.query.Select
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.QaFeedback
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.UserPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.ServerRule
import standin.click
import standin.tap

/** The start (README): the stand-in server, then the launcher screen under Robolectric, printed. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Collects visible text depth first in child order; a view that is not VISIBLE hides its whole
     * subtree, and TextView subclasses such as buttons count as text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(location: Location?): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        // The fix is set before buildActivity because setup runs create, start and resume, during
        // which the activity reads the location; passing null leaves no last known fix.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    // A21
    @Test
    fun launcherScreenShows() {
        // The push token is set before launch so the registration sent at start carries it, as the
        // deviceTokens check below shows.
        UserPreference.pushToken = "push-1"
        val activity = open(Location("gps").apply { latitude = 27.7; longitude = 85.3 })
        val shown = texts(activity.window.decorView)
        println("Stand-in server: ${rule.server.baseUrl}")
        println("Launcher screen ${activity.javaClass.name} shows: $shown")
        assertTrue("Privomex" in shown && "Home" in shown)
        assertEquals(R.id.nav_home, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        // The server keeps the JSON body it received under "t1"; comparing the whole string fixes
        // both the field order and the values.
        assertEquals("""{"deviceToken":"push-1","deviceType":"android"}""", rule.server.deviceTokens["t1"].toString())
        assertTrue("/app/info" in rule.server.requests)
    }

    // A11
    @Test
    fun homeLoadsForTheDeviceLocation() {
        val activity = open(Location("gps").apply { latitude = 27.7; longitude = 85.3 })
        // the host's geocoder finds no address: only the coordinates show
        assertEquals(listOf("latitude: 27.7\nlongitude: 85.3", ""), texts(activity.findViewById(R.id.main_container)).take(2))
        // The fix is saved as strings, so 27.7 and 85.3 come back as "27.7" and "85.3".
        assertEquals("27.7" to "85.3", LocationPreference.latitude to LocationPreference.longitude)
        // Each log entry's second part is a JSON object; the launch logs open/main first, and the
        // home load logs the coordinates joined by a comma, "27.7,85.3".
        assertEquals(listOf("open" to "main", "home" to "27.7,85.3"),
            rule.server.logActions.map { it.second.get("action").asString to it.second.get("detail").asString })
        // No location: the home page tells that it could not load, and why.
        val failed = open(null)
        // With no fix the page still renders and shows home_load_error, while a toast gives
        // location_unknown as the reason.
        assertTrue(failed.getString(R.string.home_load_error) in texts(failed.window.decorView))
        assertEquals(failed.getString(R.string.location_unknown), ShadowToast.getTextOfLatestToast())
        // An Rx error that reaches no subscriber is logged by the app's handler.
        RxJavaPlugins.onError(IllegalStateException("boom"))
        // The handler was installed during launch, so an error pushed straight into RxJavaPlugins
        // is logged under tag initRxErrorHandler with "RxJava Error: " before its message.
        assertEquals("RxJava Error: boom", ShadowLog.getLogsForTag("initRxErrorHandler").last().msg)
    }

    /** The host's geocoder, answering two addresses. */
    @Implements(Geocoder::class)
    class TwoAddresses {
        /**
         * Replaces only the listener form of getFromLocation; it answers at once with two
         * addresses whose first line is set, and the home page shows the first of them.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int, listener: Geocoder.GeocodeListener) =
            listener.onGeocode(mutableListOf("Durbar Marg, Kathmandu", "Thamel").map { line -> Address(Locale.US).apply { setAddressLine(0, line) } }.toMutableList())
    }

    // A20
    @Test
    @Config(shadows = [TwoAddresses::class])
    fun homeShowsTheLocationsFirstAddress() {
        val activity = open(Location("gps").apply { latitude = 27.7; longitude = 85.3 })
        assertEquals(listOf("latitude: 27.7\nlongitude: 85.3", "Durbar Marg, Kathmandu"), texts(activity.findViewById(R.id.main_container)).take(2))
    }

    // A21, A4, A7: the launcher applies the app info it fetches
    @Test
    fun appInfoIsStoredAndPromptsOnce() {
        // appInfo is the server's live JSON answer, so editing it before open changes what the
        // launch fetches.
        val info = rule.server.appInfo
        info.addProperty("version", "5.0.1")
        info.remove("notificationCount")
        info.add("covidFeedback", JsonParser.parseString("""{"questionaries":[{"title":"Survey","questionaries":[{"id":7,"title":"Was it warm?"}]}]}"""))
        val activity = open(null)
        // A second fetch after the one made at launch; the single AppInfo row and the single
        // dialog below show that repeating it neither duplicates the row nor prompts again.
        activity.presenter.refreshAppInfo(activity)
        assertEquals(listOf("5.0.1"), AppInfo.getAll().map { (it as AppInfo).version })
        // The dialog message embeds the fetched version string, here 5.0.1.
        assertEquals(listOf("A new version update (5.0.1) for privomex is available.\nDo you want to update?"),
            ShadowAlertDialog.getShownDialogs().map { shadowOf(it as android.app.AlertDialog).message.toString() })
        activity.findViewById<View>(R.id.nav_more).click()
        activity.findViewById<View>(R.id.main_container).tap("Feedback")
        assertTrue("Was it warm?" in texts(activity.findViewById(R.id.main_container)))
        // Offline, the stored rows stay as they were.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network means the next launch sees no connection, so the changed
        // version 6.0 is never stored and the questionnaire keeps its one row.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        info.addProperty("version", "6.0")
        open(null)
        assertEquals(listOf("5.0.1"), AppInfo.getAll().map { (it as AppInfo).version })
        assertEquals(listOf("Was it warm?"), Select().from(QaFeedback::class.java).execute<QaFeedback>().map { it.title })
    }
}
