package app.listeners

import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackView
import com.google.gson.JsonObject

/**
 * The feedback sends' consumers: even kinds take the server's answer, odd kinds the error. Both
 * hide the progress that the send showed.
 */
class FeedbackViewLambda(val view: SendFeedbackView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        view.hideProgress()
        if (kind % 2 == 0) {
            view.showFeedbackSent((p as JsonObject).get("message")?.asString)
        } else {
            view.showError((p as Throwable).localizedMessage)
        }
        return Unit
    }
}
