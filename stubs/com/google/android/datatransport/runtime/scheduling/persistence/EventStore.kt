// Stand-in for the transport runtime's event store (not served here): the events waiting to be
// uploaded, in memory, and the count of events dropped per log source and reason.
package com.google.android.datatransport.runtime.scheduling.persistence

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PersistedEvent(val id: Long)

class EventStore {
    val pending = CopyOnWriteArrayList<PersistedEvent>()

    /** The events were uploaded: they wait no longer. */
    fun recordSuccess(events: Iterable<PersistedEvent>) {
        pending.removeAll(events.toSet())
    }
}

class ClientHealthMetricsCounter {
    val dropped = ConcurrentHashMap<Pair<String, LogEventDropped.Reason>, Long>()

    fun recordLogEventDropped(eventsDroppedCount: Long, reason: LogEventDropped.Reason, logSource: String) {
        dropped.merge(logSource to reason, eventsDroppedCount, Long::plus)
    }
}
