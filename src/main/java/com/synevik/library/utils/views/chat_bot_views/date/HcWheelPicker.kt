package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.OverScroller
import app.evletor.DispatchingThunk

/** The chat bot's date wheel: a fling scrolls it through [scroller], driven by its ScrollerRunnable. */
class HcWheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val scroller = OverScroller(context)

    /** The ScrollerRunnable (DispatchingThunk k4). */
    val scrollerRunnable: Lazy<Any?> = lazy(DispatchingThunk(this, 4))

    fun fling(velocityY: Int) {
        scroller.fling(0, scrollY, 0, velocityY, 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
        postOnAnimation(scrollerRunnable.value as Runnable)
    }
}
