package com.app.foodmandu.mvpArch.feature.repository

import app.privomex.callbacks.UpdateProfileCallback
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class UpdateProfileRepository : BaseRepository() {
    /** Saves the edited profile; the server's answer replaces the stored profile, then is emitted. */
    fun updateProfile(token: String, profile: UserInfoResponse, disposables: CompositeDisposable?): Single<Any> =
        Single.create { emitter ->
            settle(apiInterface?.updateProfile(token, profile), emitter, disposables) { UpdateProfileCallback(this, emitter).invoke(it) }
        }
}
