// Stand-in for the Facebook SDK (an ad and analytics service, not served here): the SDK's settings
// and executor that the app's codeless-events hook reads, with only the members it calls.
package com.facebook

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object FacebookSdk {
    private var executor: Executor = Executors.newSingleThreadExecutor()

    /** Whether the app lets its events be set up by the codeless tool; off until the app turns it on. */
    private var codelessSetupEnabled = false

    @JvmStatic
    fun getExecutor(): Executor = executor

    @JvmStatic
    fun setExecutor(executor: Executor) {
        this.executor = executor
    }

    @JvmStatic
    fun getCodelessSetupEnabled(): Boolean = codelessSetupEnabled

    @JvmStatic
    fun setCodelessSetupEnabled(enabled: Boolean) {
        codelessSetupEnabled = enabled
    }
}
