package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import com.hannesdorfmann.mosby3.mvp.MvpView

interface ForgotPasswordDialogView : MvpView {
    fun showEmptyEmailError()

    fun showInvalidEmailError()

    fun showProgress()

    fun hideProgress()

    /** The reset link was sent; [message] is the server's answer. */
    fun showResetLinkSent(message: String?)

    fun showError(message: String?)
}
