package com.app.foodmandu.feature.predictAndWin

import android.app.AlertDialog
import com.app.foodmandu.util.Util

/** Ends a team's submission on the prediction screen: the progress goes, the message shows. */
class OnTeamSelectedCallback(private val activity: MatchPredictionActivity) {
    /** Its OK finishes the screen with the outcome [isSuccess]. */
    fun showMessage(message: String, isSuccess: Boolean) {
        Util.hideProgressDialog()
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.postResult(if (isSuccess) 1 else 2) }
            .show()
    }
}
