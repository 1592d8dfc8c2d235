package app.dispatch

import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterPresenter
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterView
import com.app.foodmandu.util.UserPreference
import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AppServer

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    @Before
    fun runRxInPlace() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        UserPreference.token = ""
    }

    private fun order(status: String, vendor: String) = JsonObject().apply { addProperty("status", status); addProperty("vendorName", vendor) }

    // A6
    @Test
    fun filterRequestRunsOnTheAttachedView() = AppServer().start().use { server ->
        System.setProperty(HttpConstants.BASE_URL_PROPERTY, server.baseUrl)
        server.orders["t1"] = mutableListOf(order("Delivered", "Momo Hut"), order("Cancelled", "Momo Hut"), order("Delivered", "Pizza Place"))
        val shown = mutableListOf<Any?>()
        val presenter = OrderHistoryFilterPresenter()
        presenter.attachView(object : OrderHistoryFilterView {
            override fun showFilter(filter: JsonObject) { shown += filter }
            override fun showError(message: String?) { shown += message }
        })
        UserPreference.token = "t1"
        presenter.ifViewAttached(CallbackDispatcher(presenter, 0))
        UserPreference.token = ""
        presenter.ifViewAttached(CallbackDispatcher(presenter, 0))
        server.unavailable = true
        presenter.ifViewAttached(CallbackDispatcher(presenter, 0))

        val filter = JsonParser.parseString("""{"statuses":["Delivered","Cancelled"],"vendors":["Momo Hut","Pizza Place"]}""")
        assertEquals(listOf(filter, "Please sign in first", "503"), shown)
        // each run's observer and its server call
        assertEquals(6, presenter.compositeDisposable!!.size())
    }
}
