package pairs

import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackPresenter
import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.ForgotPasswordDialogPresenter

/**
 * Shared callback of two captured values; [kind] selects the body. Kinds 19-22 turn the user's
 * token into the presenter's request with [second] and return its Single.
 */
class PairLambda(val first: Any?, val second: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val token = p as String
        return when (kind) {
            19 -> (first as SendFeedbackPresenter).run {
                interactor.repository.sendCustomerFeedback(token, second as CustomerFeedBack, disposables)
            }
            20 -> (first as SendFeedbackPresenter).run {
                interactor.repository.sendFeedback(token, second as String, disposables)
            }
            21 -> (first as SendFeedbackPresenter).run {
                interactor.repository.sendOrderFeedback(token, second as SendOrderFeedbackRequest, disposables)
            }
            else -> (first as ForgotPasswordDialogPresenter).run {
                interactor.repository.forgotPassword(token, second as ForgotPasswordRequest, disposables)
            }
        }
    }
}
