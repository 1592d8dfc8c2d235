/*
 * Robolectric test of the match prediction screen's submit and back callbacks against a local
 * AppServer, whose url is passed as the base-url system property. open starts the screen for match
 * 9, with team two's id set to 4, and fills in the order number. submit presses team two and polls
 * the main looper for the answer dialog. ok confirms that dialog and returns the success flag the
 * screen finished with.
 */
package app.prediction

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.privomex.R
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.util.constants.HttpConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.AppServer

@RunWith(RobolectricTestRunner::class)
class PredictionCallbacksTest {
    private fun open(orderNumber: String): MatchPredictionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchPredictionActivity::class.java)
            .putExtra("matchId", 9).putExtra("teamTwoId", 4)
        val activity = Robolectric.buildActivity(MatchPredictionActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.order_number).setText(orderNumber)
        return activity
    }

    /** Picks team two and waits for the answer's dialog. */
    private fun submit(activity: MatchPredictionActivity): AlertDialog {
        activity.findViewById<android.view.View>(R.id.team_two).performClick()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The please-wait message is shown first, so a dialog counts as the answer only once
            // its message differs from it. The 10 ms sleep gives the response time to arrive
            // between idles.
            if (dialog != null && dialog.isShowing && shadowOf(dialog).message != activity.getString(R.string.please_wait)) return dialog
            Thread.sleep(10)
        }
        throw AssertionError("no answer shown")
    }

    /**
     * Pressing OK must finish the screen. The result's isSuccess extra is returned, or null when
     * no result intent was set.
     */
    private fun ok(activity: MatchPredictionActivity, dialog: AlertDialog): Boolean? {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).resultIntent?.getBooleanExtra("isSuccess", false)
    }

    // A18
    @Test
    fun submitShowsTheAnswerAndFinishes() = AppServer().start().use { server ->
        System.setProperty(HttpConstants.BASE_URL_PROPERTY, server.baseUrl)

        // An empty order number is rejected: message_1 is shown, nothing reaches the server and OK
        // reports isSuccess false.
        val empty = open("")
        val message = submit(empty)
        assertEquals(empty.getString(R.string.message_1), shadowOf(message).message)
        assertEquals(emptyList<Map<String, String>>(), server.predictions)
        assertEquals(false, ok(empty, message))

        // A filled order number is posted with every field as a string. The server's reply becomes
        // the dialog text, and OK reports isSuccess true.
        val activity = open("A-100")
        val answer = submit(activity)
        assertEquals(listOf(mapOf("OrderNumber" to "A-100", "MatchId" to "9", "PredictedTeamId" to "4")), server.predictions)
        assertEquals("Prediction saved for order A-100", shadowOf(answer).message)
        assertEquals(true, ok(activity, answer))

        // Leaving through back without submitting finishes with RESULT_CANCELED.
        val back = open("")
        back.findViewById<android.view.View>(R.id.back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(back.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).resultCode)
    }
}
