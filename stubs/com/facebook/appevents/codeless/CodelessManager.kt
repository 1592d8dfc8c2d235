// Stand-in for the Facebook SDK's codeless-events manager (not served here). The session request
// that a shake posts would ask Facebook's server, which cannot be had: here it ends with no session.
package com.facebook.appevents.codeless

object CodelessManager {
    /** A session check is under way; a shake starts none until it ends. */
    @JvmStatic
    var isCheckingSession = false

    /** Facebook's server turned app indexing on for this device. */
    @JvmStatic
    var isAppIndexingEnabled = false
        private set

    /** The posted session request for [applicationId]: no server answers, so indexing stays off. */
    @JvmStatic
    fun requestSession(applicationId: String?) {
        isAppIndexingEnabled = false
        isCheckingSession = false
    }
}

/** Finds shakes of the device; its listener decides what a shake does. */
class ViewIndexingTrigger {
    fun interface OnShakeListener {
        fun onShake()
    }
}
