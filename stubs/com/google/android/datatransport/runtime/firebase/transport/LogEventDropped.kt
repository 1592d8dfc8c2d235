// Stand-in for the transport runtime's dropped-event record (not served here): why events were dropped.
package com.google.android.datatransport.runtime.firebase.transport

class LogEventDropped {
    enum class Reason { INVALID_PAYLOD }
}
