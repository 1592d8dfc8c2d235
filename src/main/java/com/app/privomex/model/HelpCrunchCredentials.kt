/*
 * ActiveAndroid row of chat credentials; each column's setter is private, so values change only
 * through the set methods, and they stay "" or 0 until set.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/** The chat service's credentials from the app info, one row. */
@Table(name = "HelpCrunchCredentials")
class HelpCrunchCredentials : Model() {
    @Column(name = "Organisation")
    var organisation: String = ""
        private set

    /**
     * Stored as an Int, though ChatCredentials carries appId as a String.
     */
    @Column(name = "AppId")
    var appId: Int = 0
        private set

    @Column(name = "Secret")
    var secret: String = ""
        private set

    fun setOrganisation(organisation: String) {
        this.organisation = organisation
    }

    fun setAppId(appId: Int) {
        this.appId = appId
    }

    fun setSecret(secret: String) {
        this.secret = secret
    }
}
