/*
 * ActiveAndroid table holding the server's app settings; getAll selects every row and deleteAll
 * empties the table. contacts has no @Column, so it lives only on the in-memory object.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete
import com.activeandroid.query.Select

/** The app's settings from the server's app info, one row. */
@Table(name = "AppInfo")
class AppInfo : Model() {
    @Column(name = "Copyright") var copyright: String? = null
    @Column(name = "Version") var version: String? = null
    @Column(name = "FacebookUrl") var facebook_url: String? = null
    @Column(name = "WebsiteUrl") var website_url: String? = null
    @Column(name = "TwitterUrl") var twitter_url: String? = null
    @Column(name = "InstagramUrl") var instragram_url: String? = null
    @Column(name = "YoutubeUrl") var youtube_url: String? = null
    @Column(name = "LinkedinUrl") var linkedin_url: String? = null
    @Column(name = "TiktokUrl") var tiktok_url: String? = null
    /**
     * Unlike the String columns these are non-null, defaulting to false and 0.
     */
    @Column(name = "ForceUpdate") var forceUpdate: Boolean = false
    @Column(name = "NotificationCount") var notificationCount: Int = 0
    /**
     * Seconds as an Int, whereas AppInfoResponse sends sessionTime as a nullable Long.
     */
    @Column(name = "SessionOutInSeconds") var sessionOutInSeconds: Int = 0
    @Column(name = "ShowChatWindow") var showChatWindow: Boolean = false

    /** The support phone numbers; they are stored as AppContacts rows. */
    var contacts: List<AppContacts>? = null
        private set

    /**
     * The public way to replace contacts, since the property's own setter is private.
     */
    fun setContacts(contacts: List<AppContacts>?) {
        this.contacts = contacts
    }

    companion object {
        /**
         * Reads every AppInfo row with an unfiltered ActiveAndroid select.
         */
        @JvmStatic
        fun getAll(): List<AppInfo> = Select().from(AppInfo::class.java).execute()

        @JvmStatic
        fun deleteAll() {
            Delete().from(AppInfo::class.java).execute<AppInfo>()
        }
    }
}
