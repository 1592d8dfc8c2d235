// Stand-in for Firebase Sessions' stored session data (not served here): what a new, first session
// looks like when the store holds nothing readable.
package com.google.firebase.sessions

import java.util.UUID

data class SessionDetails(val sessionId: String, val firstSessionId: String, val sessionIndex: Int, val sessionStartTimestampUs: Long)

data class SessionData(val sessionDetails: SessionDetails, val backgroundTime: Long?, val processDataMap: Map<String, Any>? = null)

class SessionDataSerializer {
    /** A new first session: a fresh id that is its own first id, index 0, started now. */
    val defaultValue: SessionData
        get() {
            val id = UUID.randomUUID().toString().replace("-", "")
            return SessionData(SessionDetails(id, id, 0, System.currentTimeMillis() * 1000), null)
        }
}
