package com.app.foodmandu.mvpArch.feature.feedback

import com.hannesdorfmann.mosby3.mvp.MvpView

interface SendFeedbackView : MvpView {
    fun showProgress()

    fun hideProgress()

    /** The server took the feedback; [message] is its answer. */
    fun showFeedbackSent(message: String?)

    fun showError(message: String?)
}
