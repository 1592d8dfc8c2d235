package app.listeners

import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressView
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.ServerRule

/** The presenters' view actions (TaskDispatcher.run) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server
    private val calls = ArrayList<String>()
    private val context = RuntimeEnvironment.getApplication()

    /** The calls made since the last look. */
    private fun taken(): List<String> = ArrayList(calls).also { calls.clear() }

    // A12
    @Test
    fun searchRefreshesItsStoreSettingsFromTheAppInfo() {
        server.appInfo.add("store", JsonObject().apply { addProperty("title", "Mart") })
        val activity = Robolectric.buildActivity(UniversalSearchActivity::class.java).setup().get()
        TaskDispatcher(activity.presenter, activity, 10).run(activity)
        assertEquals("Mart", activity.title)
        server.unavailable = true
        TaskDispatcher(activity.presenter, activity, 10).run(activity)
        assertEquals("503", ShadowToast.getTextOfLatestToast())
    }

    // A13
    @Test
    fun deliveryAddressIsFetchedForTheView() {
        val address = JsonObject().apply { addProperty("addressId", 4) }
        server.profiles["t1"] = JsonObject().apply { add("userAddresses", JsonArray().apply { add(address) }) }
        val view = recordingView<ManageDeliveryAddressView>(calls)
        val presenter = ManageDeliveryAddressPresenter()
        TaskDispatcher(presenter, "4", 15).run(view)
        assertEquals(2, presenter.disposables!!.size())
        TaskDispatcher(ManageDeliveryAddressPresenter(), "5", 15).run(view)
        val loaded = listOf("showProgress", "hideProgress")
        assertEquals(loaded + """showDeliveryAddress({"addressId":4})""" + loaded + "showError(No address 5)", taken())
    }
}
