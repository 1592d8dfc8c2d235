// Stand-in for the transport runtime's synchronization guard (not served here): work that runs
// while the guard holds the store.
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    fun interface CriticalSection<T> {
        fun execute(): T
    }
}
