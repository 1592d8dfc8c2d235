package dialogs

import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.ForgotPasswordDialogView
import com.google.gson.JsonObject

/** The reset-link request's consumers: kind 0 takes the server's answer, kind 1 the error. */
class DialogViewLambda(val view: ForgotPasswordDialogView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        view.hideProgress()
        if (kind == 0) {
            view.showResetLinkSent((p as JsonObject).get("message")?.asString)
        } else {
            view.showError((p as Throwable).localizedMessage)
        }
        return Unit
    }
}
