/*
 * Reads all stored chat-credential rows from the local database in one query, run on the calling
 * thread.
 */
package com.app.foodmandu.mvpArch.database

import com.activeandroid.query.Select
import com.app.foodmandu.model.HelpCrunchCredentials

/** The stored chat credentials. */
object HelpCrunchDbManager {
    @JvmStatic
    fun getAllCredentials(): List<HelpCrunchCredentials>? =
        Select().from(HelpCrunchCredentials::class.java).execute()
}
