/*
 * Starts the chat SDK by giving Koin the application context and the SDK's dependency modules in a
 * single startKoin call. After that, the SDK's classes can be resolved from the global Koin
 * context. The host app has to call init before any of those classes are used.
 */
package com.synevik.library.core

import android.app.Application
import com.synevik.library.di.apiModule
import com.synevik.library.di.chatModule
import com.synevik.library.di.coreModule
import com.synevik.library.di.customerNotificationsModule
import com.synevik.library.di.dataModule
import com.synevik.library.di.databaseModule
import com.synevik.library.di.loggerModule
import com.synevik.library.di.metricsDataModule
import com.synevik.library.di.metricsModule
import com.synevik.library.di.networkModule
import com.synevik.library.di.preChatModule
import com.synevik.library.di.sdkModule
import com.synevik.library.di.socketRepositoryModule
import com.synevik.library.di.storageRepositoryModule
import com.synevik.library.di.uploadWardenModule
import com.synevik.library.di.utilsModule
import com.synevik.library.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The chat SDK's entry point.
 */
object SyneVik {
    enum class State { IDLE }

    /**
     * Starts the SDK: its Koin graph, over the application's context. Call once, from
     * Application.onCreate.
     */
    fun init(application: Application) {
        // startKoin sets up one global Koin context, and a second start while that context is
        // running throws, which is why init must be called only once.
        startKoin {
            // Registers the application so that module definitions can ask for a Context.
            androidContext(application)
            // All the modules load into the same graph, so a definition in one module can depend
            // on a definition in another.
            modules(
                coreModule, dataModule, networkModule, socketRepositoryModule, storageRepositoryModule,
                databaseModule, apiModule, uploadWardenModule, viewModelModule, preChatModule,
                metricsDataModule, sdkModule, chatModule, customerNotificationsModule, loggerModule,
                metricsModule, utilsModule
            )
        }
    }
}
