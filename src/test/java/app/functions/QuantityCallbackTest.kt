/*
 * Robolectric tests for QuantityCallback, which acts on the object it is built with according to
 * its kind. Kind 4 passes the throwable given to the three-argument invoke on to a function, and
 * kind 5 releases a coroutine semaphore. A server rule and a resumed host activity are created for
 * each test instance.
 */
package app.functions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    /**
     * Maps each productId to its quantity in the cart the server holds for token t1. A missing
     * cart gives an empty map.
     */
    private fun cart() = server.carts["t1"].orEmpty().associate { it.get("productId").asInt to it.get("quantity").asInt }

    // L11
    @Test
    fun theThrowableIsPassedOn() {
        val error = IllegalStateException("x")
        var received: Throwable? = null
        // The throwable goes in the first slot. The function must receive that same instance.
        QuantityCallback({ it: Throwable? -> received = it }, 4).invoke(error, null, null)
        assertSame(error, received)
    }

    // L7
    @Test
    fun theSemaphoreIsReleased() {
        val semaphore = Semaphore(1)
        // The single permit is taken first, so a release shows up as availablePermits returning to
        // 1.
        runBlocking { semaphore.acquire() }
        QuantityCallback(semaphore, 5).invoke(null, null, null)
        assertEquals(1, semaphore.availablePermits)
    }
}
