/*
 * Wraps the password-reset call in a Single, so the endpoint is called and handed to settle only
 * when the Single is subscribed.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class ForgotPasswordRepository : BaseRepository() {
    fun forgotPassword(token: String, request: ForgotPasswordRequest, disposables: CompositeDisposable?): Single<Any> =
        Single.create { settle(apiInterface?.forgotPassword(token, request), it, disposables) }
}
