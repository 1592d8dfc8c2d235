package app.geocoding

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddressListUpdaterTest {
    // A20
    @Test
    fun geocoderResultsReplaceTheList() {
        val geocoder = Geocoder(RuntimeEnvironment.getApplication(), Locale.US)
        val found = listOf(Address(Locale.US).apply { featureName = "Durbar Marg" })
        shadowOf(geocoder).setFromLocation(found)
        val addresses = arrayListOf(Address(Locale.US), Address(Locale.US))

        geocoder.getFromLocation(27.71, 85.32, 5, AddressListUpdater(addresses))

        assertEquals(listOf("Durbar Marg"), addresses.map { it.featureName })
    }
}
