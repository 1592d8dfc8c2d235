// Stand-in for the Facebook SDK's crash shield (not served here): an object whose SDK code threw
// is marked, and marked objects are skipped from then on.
package com.facebook.internal.instrument.crashshield

import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private val crashingObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = o in crashingObjects

    @JvmStatic
    fun handleThrowable(e: Throwable, o: Any) {
        crashingObjects.add(o)
    }
}
