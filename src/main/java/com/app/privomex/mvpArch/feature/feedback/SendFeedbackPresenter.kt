/*
 * Wraps each send, with its payload, in a TaskDispatcher of a fixed kind and hands it to
 * ifViewAttached: plain text is kind 0, an order rating 1, a questionnaire answer 2.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository

/** Sends feedback; TaskDispatcher's kinds 0-2 are its view actions. */
class SendFeedbackPresenter : BasePresenter<SendFeedbackView>() {
    val interactor = SendFeedbackInteractor()

    fun sendFeedback(message: String) = ifViewAttached(TaskDispatcher(this, message, 0))

    fun sendOrderFeedback(request: SendOrderFeedbackRequest) = ifViewAttached(TaskDispatcher(this, request, 1))

    fun sendCustomerFeedback(feedback: CustomerFeedBack) = ifViewAttached(TaskDispatcher(this, feedback, 2))
}

/**
 * Defaults to a new repository, so each presenter holds its own unless one is passed in.
 */
class SendFeedbackInteractor(val repository: SendFeedbackRepository = SendFeedbackRepository())
