package app.functions

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.app.foodmandu.mvpArch.feature.orderDetail.OrderDetailActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ServerRule

@RunWith(RobolectricTestRunner::class)
class QuantityCallbackTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <F : Fragment> shown(fragment: F): F = fragment.also {
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun cart() = server.carts["t1"].orEmpty().associate { it.get("productId").asInt to it.get("quantity").asInt }

    // A3
    @Test
    fun quantitiesSetFromMenuFavouritesAndSearchReachTheCart() {
        shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val menu = shown(StoreMenuFragment())
        QuantityCallback(menu, 1).invoke(7, "2", 3)
        assertEquals(mapOf(7 to 2), cart())
        assertEquals(Triple("2", 3, true), Triple(menu.quantity, menu.selectedItemId, menu.quantitySet))
        assertEquals("7 × 2", (menu.view as TextView).text.toString())

        val favourites = shown(StoreMenuFavouriteFragment())
        QuantityCallback(favourites, 0).invoke(8, "1", null)
        assertEquals(mapOf(7 to 2, 8 to 1), cart())

        val search = Robolectric.buildActivity(StoreSearchActivity::class.java).setup().get()
        QuantityCallback(search, 2).invoke(9, "4", null)
        assertEquals(mapOf(7 to 2, 8 to 1, 9 to 4), cart())

        // below 1 the item is taken out
        QuantityCallback(menu, 1).invoke(7, "0", 3)
        QuantityCallback(favourites, 0).invoke(8, "0", null)
        QuantityCallback(search, 2).invoke(9, "-1", null)
        assertEquals(emptyMap<Int, Int>(), cart())

        server.unavailable = true
        QuantityCallback(search, 2).invoke(9, "1", null)
        assertEquals("503", ShadowToast.getTextOfLatestToast())
    }

    // A3
    @Test
    fun offlineOrWithoutLocationTheMenuQuantityIsNotSent() {
        val menu = shown(StoreMenuFragment())
        QuantityCallback(menu, 1).invoke(7, "2", 3)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())

        shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        QuantityCallback(menu, 1).invoke(7, "2", 3)
        val connectivity = host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        QuantityCallback(menu, 1).invoke(7, "5", 3)
        assertEquals(mapOf(7 to 2), cart())
        assertEquals(Triple("", null, false), Triple(menu.quantity, menu.selectedItemId, menu.quantitySet))
        assertEquals("7 × 2", (menu.view as TextView).text.toString())
    }

    // A6
    @Test
    fun anOrderOpensItsDetail() {
        QuantityCallback(shown(OrderHistoryFragmentNew()), 3).invoke(null, null, "42")
        val started = shadowOf(host).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, started).setup().get()
        assertEquals("Order 42", detail.title)
    }

    // L11
    @Test
    fun theThrowableIsPassedOn() {
        val error = IllegalStateException("x")
        var received: Throwable? = null
        QuantityCallback({ it: Throwable? -> received = it }, 4).invoke(error, null, null)
        assertSame(error, received)
    }

    // L7
    @Test
    fun theSemaphoreIsReleased() {
        val semaphore = Semaphore(1)
        runBlocking { semaphore.acquire() }
        QuantityCallback(semaphore, 5).invoke(null, null, null)
        assertEquals(1, semaphore.availablePermits)
    }
}
