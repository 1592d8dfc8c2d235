package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordRepository

/** Checks the e-mail and asks for a reset link; TaskDispatcher's kinds 5-6 are its view actions. */
class ForgotPasswordDialogPresenter : BasePresenter<ForgotPasswordDialogView>() {
    val interactor = ForgotPasswordInteractor()

    /** Asks for a reset link for [email], once it is checked. */
    fun sendResetLink(email: String?) = ifViewAttached(TaskDispatcher(this, email, 5))
}

class ForgotPasswordInteractor(val repository: ForgotPasswordRepository = ForgotPasswordRepository())
