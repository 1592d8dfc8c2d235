package app.evletor

import com.synevik.library.utils.views.chat_bot_views.date.HcWheelPicker

/** Moves the wheel picker along its scroller, one animation frame at a time, until it settles. */
class ScrollerRunnable(val picker: HcWheelPicker) : Runnable {
    override fun run() {
        if (picker.scroller.computeScrollOffset()) {
            picker.scrollTo(picker.scroller.currX, picker.scroller.currY)
            picker.postOnAnimation(this)
        }
    }
}
