package main

import android.util.Log
import com.app.foodmandu.feature.bottomNav.MainActivityView

/** Kind 0: the main screen's app-info refresh failed; the screen keeps what it shows, the error is logged. */
class MainViewLambda(val view: MainActivityView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        Log.w("MainActivity", "app info not refreshed", p as Throwable)
        return Unit
    }
}
