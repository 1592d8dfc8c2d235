package com.app.foodmandu

import android.app.Application
import com.activeandroid.ActiveAndroid
import com.synevik.library.core.SyneVik
import org.koin.core.context.stopKoin

class PrivomexApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        ActiveAndroid.initialize(this)
        SyneVik.init(this)
    }

    /** The chat SDK's graph ends with the app. */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        /** The running app, for code that has no context of its own. */
        lateinit var instance: PrivomexApplication
    }
}
