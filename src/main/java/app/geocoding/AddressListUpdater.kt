/*
 * Replaces the held address list's contents with each geocoding result, so earlier results never
 * remain.
 */
package app.geocoding

import android.location.Address
import android.location.Geocoder

import java.util.ArrayList

class AddressListUpdater(val addresses: ArrayList<Address>) : Geocoder.GeocodeListener {
    override fun onGeocode(address: MutableList<Address>) {
        addresses.clear()
        addresses.addAll(address)
    }
}
