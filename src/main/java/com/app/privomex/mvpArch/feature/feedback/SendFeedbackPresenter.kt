package com.app.foodmandu.mvpArch.feature.feedback

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository

/** Sends feedback; TaskDispatcher's kinds 0-2 are its view actions. */
class SendFeedbackPresenter : BasePresenter<SendFeedbackView>() {
    val interactor = SendFeedbackInteractor()
}

class SendFeedbackInteractor(val repository: SendFeedbackRepository = SendFeedbackRepository())
