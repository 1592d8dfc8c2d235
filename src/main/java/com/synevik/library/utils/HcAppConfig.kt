/*
 * isLoggingEnabled is true only in debug builds, and hcAppConfig is one instance made at file
 * level.
 */
package com.synevik.library.utils

import com.synevik.library.BuildConfig

/**
 * The SDK's build-wide settings.
 */
class HcAppConfig {
    fun isLoggingEnabled(): Boolean = BuildConfig.DEBUG
}

val hcAppConfig = HcAppConfig()
