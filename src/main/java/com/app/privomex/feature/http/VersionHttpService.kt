package com.app.foodmandu.feature.http

import com.app.foodmandu.model.AppContacts

/** What the app-info refresh shares with the rest of the app. */
object VersionHttpService {
    /** The support contacts saved from the app info, in the order they came. */
    @JvmField
    var contactList: ArrayList<AppContacts>? = ArrayList()
}
