package com.app.foodmandu.feature.http

import app.privomex.R
import com.app.foodmandu.feature.predictAndWin.OnTeamSelectedCallback
import com.app.foodmandu.feature.predictAndWin.PredictionService
import com.app.foodmandu.network.RestCallback
import com.google.gson.JsonParser

/** Shows the server's answer to a posted prediction: its "message", a success for a 2xx code. */
class InsertPredictionCallback(
    private val onTeamSelectedCallback: OnTeamSelectedCallback,
    private val predictionService: PredictionService,
) : RestCallback {
    override fun onResult(code: Int, body: String?) {
        val message = runCatching { JsonParser.parseString(body).asJsonObject.get("message").asString }.getOrNull()
        onTeamSelectedCallback.showMessage(message ?: predictionService.context.getString(R.string.prediction_failed), code in 200..299)
    }
}
