/*
 * Screen where the user picks one of two teams; onCreate labels both buttons from the intent and
 * wires each to post a PredictionSubmitCallback for the match and that team onto the main looper.
 * The back button and postResult both post a PredictionResultCallback instead. predictionService
 * is null until onCreate sets it.
 */
package com.app.foodmandu.feature.predictAndWin

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.prediction.PredictionResultCallback
import app.prediction.PredictionSubmitCallback
import app.privomex.R

/**
 * Predicts a match's winner for an order. Extras: "matchId", and "teamOneId"/"teamOneName",
 * "teamTwoId"/"teamTwoName" for the two teams' buttons.
 */
class MatchPredictionActivity : AppCompatActivity() {
    var predictionService: PredictionService? = null

    val orderNumber: String? get() = findViewById<EditText>(R.id.order_number).text?.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_prediction)
        predictionService = PredictionService(this)
        val matchId = intent.getIntExtra("matchId", 0)
        // Pairs each button with its extras prefix, so team_one reads "teamOneId" and
        // "teamOneName"; a missing id comes as 0.
        for ((button, team) in listOf(R.id.team_one to "teamOne", R.id.team_two to "teamTwo")) {
            val teamId = intent.getIntExtra(team + "Id", 0)
            findViewById<Button>(button).text = intent.getStringExtra(team + "Name")
            findViewById<Button>(button).setOnClickListener {
                // Posting instead of calling lets the click listener return first; the callback
                // runs on a later pass of the main loop.
                Handler(Looper.getMainLooper(), PredictionSubmitCallback(this, matchId, teamId)).sendEmptyMessage(0)
            }
        }
        findViewById<View>(R.id.back).setOnClickListener { postResult(0) }
    }

    /** Goes back (0) or finishes with the outcome true (1) or false (other modes). */
    fun postResult(mode: Int) {
        Handler(Looper.getMainLooper(), PredictionResultCallback(this, mode)).sendEmptyMessage(0)
    }
}
