// Stand-in for Huawei's install-referrer API (com.huawei.hms.ads.installreferrer, not served by any
// registry here), which the referral SDK calls as it starts a session. It answers as a device
// without Huawei's app store does: the service is unavailable, so the SDK goes on without that
// referrer. Only the members the SDK calls are here.
package com.huawei.hms.ads.installreferrer.api

import android.content.Context

/** The connection to the store's referrer service, which this device does not have. */
class InstallReferrerClient private constructor() {
    /** Tells [listener] that the service could not be reached. */
    fun startConnection(listener: InstallReferrerStateListener) =
        listener.onInstallReferrerSetupFinished(InstallReferrerStateListener.SERVICE_UNAVAILABLE)

    /** The install's referrer; there is none without a connection. */
    fun getInstallReferrer(): ReferrerDetails = throw IllegalStateException("Service not connected")

    fun endConnection() = Unit

    class Builder internal constructor() {
        fun build() = InstallReferrerClient()
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

/** Hears how the connection to the referrer service went. */
interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)

    fun onInstallReferrerServiceDisconnected()

    companion object {
        const val SERVICE_UNAVAILABLE = 1
    }
}

/** The referrer of an install and when it was clicked and begun, in seconds. */
class ReferrerDetails(
    val installReferrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
)
