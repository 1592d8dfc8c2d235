package com.app.foodmandu.util

/** The signed-in user's API token ("" when signed out), sent with every repository request. */
object UserPreference {
    @JvmField
    var token: String = ""

    /** The device's push token as the messaging service handed it ("" until it has). */
    @JvmField
    var pushToken: String = ""
}
