package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import io.reactivex.disposables.CompositeDisposable

/** Sends the three kinds of feedback; each request emits the server's answer. */
class SendFeedbackRepository : BaseRepository() {
    fun sendFeedback(token: String, message: String, disposables: CompositeDisposable?) =
        apiInterface?.sendFeedback(token, message).answer(disposables)

    fun sendOrderFeedback(token: String, request: SendOrderFeedbackRequest, disposables: CompositeDisposable?) =
        apiInterface?.sendOrderFeedback(token, request).answer(disposables)

    fun sendCustomerFeedback(token: String, feedback: CustomerFeedBack, disposables: CompositeDisposable?) =
        apiInterface?.sendCustomerFeedback(token, feedback).answer(disposables)
}
