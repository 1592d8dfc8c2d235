/*
 * Ends the match prediction screen when a message arrives: mode 0 navigates back, mode 1 finishes
 * with RESULT_OK and isSuccess true, and any other mode finishes with RESULT_OK and isSuccess
 * false.
 */
package app.prediction

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message

import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity

class PredictionResultCallback(private val activity: MatchPredictionActivity, private val mode: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (mode) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                val intent = Intent()
                intent.putExtra("isSuccess", true)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val intent = Intent()
                intent.putExtra("isSuccess", false)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false
    }
}
