package com.app.foodmandu.feature.shared.base

import app.privomex.callbacks.LambdaDispatcher
import com.app.foodmandu.apiInterface.ApiInterface
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import retrofit2.Response

open class BaseRepository {
    val apiInterface: ApiInterface? = ApiInterface.create()

    /** The app's settings for the signed-in user. */
    fun getAppInfo(token: String, disposables: CompositeDisposable?): Single<AppInfoResponse> =
        Single.create { settle(apiInterface?.getAppInfo(token), it, disposables) }

    fun getOrders(token: String, disposables: CompositeDisposable?): Single<List<JsonObject>> =
        Single.create { settle(apiInterface?.fetchOrderHistory(token), it, disposables) }

    fun getFavouriteStores(token: String, disposables: CompositeDisposable?): Single<List<CategoryResult>> =
        Single.create { emitter -> settle(apiInterface?.getFavouriteStores(token), emitter, disposables) { CallbackDispatcher(emitter, null, 24).invoke(it) } }

    companion object {
        /** The error of a failed response: the body's "message" if it has one, else the body, else the code. */
        fun toError(code: Int, error: String?): Throwable {
            val message = runCatching { JsonParser.parseString(error).asJsonObject.get("message").asString }.getOrNull()
            return Exception(message ?: error?.takeIf { it.isNotBlank() } ?: code.toString())
        }

        fun errorFor(code: Int, error: String?): Throwable = toError(code, error)

        /**
         * Runs the server [call] and settles [emitter] from its answer through [handler] (by default
         * the body, "503" while the server is down, else the error the answer names). The call is
         * tracked in [disposables].
         */
        @JvmOverloads
        fun <T> settle(
            call: Single<Response<T>>?,
            emitter: SingleEmitter<*>,
            disposables: CompositeDisposable?,
            handler: (Response<T>) -> Any? = { LambdaDispatcher(emitter, null, 1).invoke(it) },
        ) {
            val observer = ConsumerSingleObserver<Response<T>>(
                Consumer { handler(it) },
                Consumer { emitter.onError(it) },
            )
            call?.subscribe(observer) ?: return
            disposables?.add(observer)
        }
    }
}

/** A presenter's data source: its requests run on [repository]'s API. */
class Interactor {
    val repository = BaseRepository()
}
