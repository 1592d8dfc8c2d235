package pairs

import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackPresenter
import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.ForgotPasswordDialogPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentPresenter
import org.greenrobot.eventbus.EventBus

/**
 * Shared callback of two captured values; [kind] selects the body. Kinds 19-22 and 28 turn the
 * user's token into the presenter's request with [second] and return its Single; kind 29 takes the
 * store fragment's app info.
 */
class PairLambda(val first: Any?, val second: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        19 -> (first as SendFeedbackPresenter).run {
            interactor.repository.sendCustomerFeedback(p as String, second as CustomerFeedBack, disposables)
        }
        20 -> (first as SendFeedbackPresenter).run {
            interactor.repository.sendFeedback(p as String, second as String, disposables)
        }
        21 -> (first as SendFeedbackPresenter).run {
            interactor.repository.sendOrderFeedback(p as String, second as SendOrderFeedbackRequest, disposables)
        }
        22 -> (first as ForgotPasswordDialogPresenter).run {
            interactor.repository.forgotPassword(p as String, second as ForgotPasswordRequest, disposables)
        }
        28 -> (first as StoreDetailFragmentPresenter).run {
            interactor.repository.getPlaceDetail(p as String, second as String, disposables)
        }
        // The store fragment's app info arrived: its progress goes, and the screens hear of it.
        else -> {
            (second as StoreDetailFragmentPresenter).ifViewAttached { it.hideProgress() }
            if (p != null) EventBus.getDefault().post(AppInfoEvent())
            Unit
        }
    }
}
