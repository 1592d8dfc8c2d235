/*
 * Each method builds a Single that calls its endpoint only on subscription, and again on each new
 * subscription, handing the emitter to settle.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** Sends the three kinds of feedback; each request emits the server's answer. */
class SendFeedbackRepository : BaseRepository() {
    /**
     * The free-text message goes as a plain string, not a request object.
     */
    fun sendFeedback(token: String, message: String, disposables: CompositeDisposable?): Single<Any> =
        Single.create { settle(apiInterface?.sendFeedback(token, message), it, disposables) }

    fun sendOrderFeedback(token: String, request: SendOrderFeedbackRequest, disposables: CompositeDisposable?): Single<Any> =
        Single.create { settle(apiInterface?.sendOrderFeedback(token, request), it, disposables) }

    /**
     * Passes the CustomerFeedBack model straight through.
     */
    fun sendCustomerFeedback(token: String, feedback: CustomerFeedBack, disposables: CompositeDisposable?): Single<Any> =
        Single.create { settle(apiInterface?.sendCustomerFeedback(token, feedback), it, disposables) }
}
