package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import io.reactivex.disposables.CompositeDisposable

class ForgotPasswordRepository : BaseRepository() {
    fun forgotPassword(token: String, request: ForgotPasswordRequest, disposables: CompositeDisposable?) =
        apiInterface?.forgotPassword(token, request).answer(disposables)
}
