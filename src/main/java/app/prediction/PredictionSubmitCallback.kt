/*
 * Submits a match prediction when a Handler message arrives. If the activity has a prediction
 * service, it shows a progress dialog and sends the order number, match id and predicted team id
 * through the REST client, with InsertPredictionCallback handling the reply. If the order number
 * is missing, an error message is shown through OnTeamSelectedCallback instead.
 */
package app.prediction

import android.os.Handler
import android.os.Message

import app.request.RestRequest

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.InsertPredictionCallback
import com.app.foodmandu.feature.predictAndWin.MatchPredictionActivity
import com.app.foodmandu.feature.predictAndWin.OnTeamSelectedCallback
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util

class PredictionSubmitCallback(private val activity: MatchPredictionActivity, private val matchId: Int, private val predictedTeamId: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val predictionService = activity.predictionService

        // With no prediction service, nothing is shown or sent.
        if (predictionService != null) {
            val orderNumber = activity.orderNumber
            val onTeamSelectedCallback = OnTeamSelectedCallback(activity)
            val context = predictionService.context
            Util.showProgressDialog(context)
            // Both null and empty order numbers skip the request.
            if (!orderNumber.isNullOrEmpty()) {
                val requestParams = RequestParams()
                requestParams.put("OrderNumber", orderNumber)
                requestParams.put("MatchId", matchId)
                requestParams.put("PredictedTeamId", predictedTeamId)
                val restRequest =
                    RestRequest(requestParams, InsertPredictionCallback(onTeamSelectedCallback, predictionService), 1)
                FoodManduRestClient.execute(restRequest)
                return false
            }
            // Only reached when the order number is null or empty; the message string comes from
            // the service's context.
            onTeamSelectedCallback.showMessage(context.getString(2132017350), false)
        }
        // Returns false in every path: request sent, message shown or no service.
        return false
    }
}
