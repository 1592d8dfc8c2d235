package com.synevik.library.utils.extensions

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/** Fades the view out over [duration] ms, then hides it. */
fun View.fadeOut(duration: Long) {
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }
}

/** Shows the view and fades it in over [duration] ms. */
fun View.fadeIn(duration: Long) {
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration)
}

fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

/** Black on light colours, white on dark ones. */
fun getContrastColor(color: Int): Int =
    if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE
