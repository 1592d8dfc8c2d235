package com.app.foodmandu.util

/**
 * The device's last known location as text ("0" when unknown), kept for the home and address
 * requests.
 */
object LocationPreference {
    var latitude: String = "0"
    var longitude: String = "0"
}
