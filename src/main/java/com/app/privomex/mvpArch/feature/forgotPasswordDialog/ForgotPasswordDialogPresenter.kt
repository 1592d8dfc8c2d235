package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordRepository

/** Checks the e-mail and asks for a reset link; TaskDispatcher's kinds 5-6 are its view actions. */
class ForgotPasswordDialogPresenter : BasePresenter<ForgotPasswordDialogView>() {
    val interactor = ForgotPasswordInteractor()
}

class ForgotPasswordInteractor(val repository: ForgotPasswordRepository = ForgotPasswordRepository())
