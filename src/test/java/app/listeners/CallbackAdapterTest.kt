package app.listeners

import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.JsonObject
import io.branch.referral.BranchError
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    // A15
    @Test
    fun directionMapShowsLoadingThenTheCitiesOrTheError() {
        server.cities += JsonObject().apply { addProperty("id", 2); addProperty("name", "Pokhara") }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val map = DirectionMapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, map).commitNow()
        assertEquals(listOf("Pokhara"), map.cities!!.map { it.name })
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is ProgressDialog && !loading.isShowing)

        server.unavailable = true
        map.presenter.loadCities()
        assertEquals("503", ShadowToast.getTextOfLatestToast())
        assertEquals(503, HttpConstants.responseCode)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    // A16
    @Test
    fun referralLinkOpensTheScreenItNamesAndAnErrorNothing() {
        fun open(params: JSONObject?, error: BranchError?) =
            Robolectric.buildActivity(DeepLinkActivity::class.java).setup().get().also {
                CallbackAdapter(it, 0).onInitFinished(params, error)
            }

        val refused = open(JSONObject().put("\$deeplink_path", "store/42"), BranchError("offline", -113))
        assertNull(shadowOf(refused).nextStartedActivity)
        assertFalse(refused.isFinishing)

        val store = open(JSONObject().put("\$deeplink_path", "store/42"), null)
        val started = shadowOf(store).nextStartedActivity
        assertEquals(StoreDetailActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.getStringExtra(StoreDetailActivity.EXTRA_VENDOR_ID))
        assertTrue(store.isFinishing)

        val match = shadowOf(open(JSONObject().put("\$deeplink_path", "/predict/7"), null)).nextStartedActivity
        assertEquals(MatchPredictionActivity::class.java.name to 7, match.component!!.className to match.getIntExtra("matchId", 0))
        val other = shadowOf(open(JSONObject(), null)).nextStartedActivity
        assertEquals(MainActivity::class.java.name, other.component!!.className)
    }
}
