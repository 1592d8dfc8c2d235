package app.privomex.callbacks

import io.reactivex.SingleEmitter
import retrofit2.Response

/** Settles a repository request's emitter from the server's answer. */
object ResponseDispatcher {
    /** Emits the response's body; a response without one fails the request, as Rx does for null. */
    @Suppress("UNCHECKED_CAST")
    fun dispatchSuccess(response: Response<*>, emitter: SingleEmitter<*>) {
        val body = response.body() ?: return emitter.onError(NullPointerException("The response has no body"))
        (emitter as SingleEmitter<Any>).onSuccess(body)
    }

    /** Fails the request with [message] (the code, for a 503). */
    fun dispatchError(message: String, emitter: SingleEmitter<*>) {
        emitter.onError(Exception(message))
    }
}
