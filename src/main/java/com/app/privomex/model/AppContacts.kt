package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete

/** One support phone number from the app info. */
@Table(name = "AppContacts")
class AppContacts(@Column(name = "Number") var number: String? = null) : Model() {
    /** Stores the number as a row and gives this contact back. */
    fun saveContact(): AppContacts = apply { save() }

    companion object {
        @JvmStatic
        fun deleteAll() {
            Delete().from(AppContacts::class.java).execute<AppContacts>()
        }
    }
}
