package com.app.foodmandu.mvpArch.feature.repository

import app.privomex.callbacks.ResponseDispatcher
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import retrofit2.Response

/**
 * The server call's answer as a request: its body, "503" while the server is down, else the error
 * the answer names. The call runs when the request is subscribed and is tracked in [disposables].
 */
fun <T> Single<Response<T>>?.answer(disposables: CompositeDisposable?): Single<Any> = Single.create { emitter ->
    val observer = ConsumerSingleObserver<Response<T>>(Consumer { response ->
        when {
            response.isSuccessful && response.body() != null -> ResponseDispatcher.dispatchSuccess(response, emitter)
            response.code() == 503 -> ResponseDispatcher.dispatchError("503", emitter)
            else -> emitter.onError(BaseRepository.toError(response.code(), response.errorBody()?.string()))
        }
    }, Consumer { emitter.onError(it) })
    this?.subscribe(observer) ?: return@create
    disposables?.add(observer)
}
