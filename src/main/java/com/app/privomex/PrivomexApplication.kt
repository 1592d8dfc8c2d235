package com.app.foodmandu

import android.app.Application
import com.activeandroid.ActiveAndroid

class PrivomexApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ActiveAndroid.initialize(this)
    }
}
