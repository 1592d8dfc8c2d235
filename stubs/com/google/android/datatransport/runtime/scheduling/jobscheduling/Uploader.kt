// Stand-in for the transport runtime's uploader (not served here): the stores its critical
// sections update after an upload.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsCounter
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

class Uploader(val eventStore: EventStore, val clientHealthMetricsCounter: ClientHealthMetricsCounter)
