package com.synevik.library.utils.theme_controller

import android.graphics.Color

/**
 * The SDK's default colours.
 */
object HcColorDelegate {
    val defaultTextColor: Int = Color.parseColor("#FF1D1D26")
    val defaultBackgroundColor: Int = Color.WHITE

    /** Text drawn on the SDK's black placeholders. */
    val placeholderTextColor: Int = Color.WHITE
}
