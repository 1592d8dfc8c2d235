package com.app.foodmandu

import android.app.Application
import com.activeandroid.ActiveAndroid

class PrivomexApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        ActiveAndroid.initialize(this)
    }

    companion object {
        /** The running app, for code that has no context of its own. */
        lateinit var instance: PrivomexApplication
    }
}
