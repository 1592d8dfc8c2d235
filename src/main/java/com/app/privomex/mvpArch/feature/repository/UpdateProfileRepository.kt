package com.app.foodmandu.mvpArch.feature.repository

import app.privomex.callbacks.UpdateProfileCallback
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import retrofit2.Response

class UpdateProfileRepository : BaseRepository() {
    /** Saves the edited profile; the server's answer replaces the stored profile, then is emitted. */
    fun updateProfile(token: String, profile: UserInfoResponse, disposables: CompositeDisposable?): Single<Any> =
        Single.create { emitter ->
            val single = apiInterface?.updateProfile(token, profile)
            if (single != null) {
                val observer = ConsumerSingleObserver<Response<UserInfoResponse>>(
                    Consumer { UpdateProfileCallback(this, emitter).invoke(it) },
                    Consumer { emitter.onError(it) },
                )
                single.subscribe(observer)
                disposables?.add(observer)
            }
        }
}
