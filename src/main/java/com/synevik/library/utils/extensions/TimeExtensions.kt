package com.synevik.library.utils.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats epoch milliseconds with the pattern in the device's locale and time zone. The last
 * argument is the shrunk build's default-argument mask; the callers' form is kept.
 */
fun formatTime(time: Long, pattern: String, @Suppress("UNUSED_PARAMETER") defaults: Int = 0): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
