package com.app.foodmandu

import android.app.Application
import com.activeandroid.ActiveAndroid
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.storage.database.dao.DaoLambdaDispatcher
import io.reactivex.plugins.RxJavaPlugins
import org.koin.core.context.stopKoin

class PrivomexApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        ActiveAndroid.initialize(this)
        SyneVik.init(this)
        initRxErrorHandler()
    }

    /** Rx errors that reach no subscriber are logged instead of ending the app. */
    private fun initRxErrorHandler() = RxJavaPlugins.setErrorHandler { DaoLambdaDispatcher(27).invoke(it) }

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
