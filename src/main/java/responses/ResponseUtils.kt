/*
 * Forwards the store screens' response settling to ResponseDispatcher, passing each argument
 * through unchanged and returning whatever it returns.
 */
package responses

import app.privomex.callbacks.ResponseDispatcher
import io.reactivex.SingleEmitter
import retrofit2.Response

/** The store screens' name for [ResponseDispatcher]'s two settlings. */
object ResponseUtils {
    fun handleSuccess(response: Response<*>, emitter: SingleEmitter<*>) = ResponseDispatcher.dispatchSuccess(response, emitter)

    fun handleError(message: String, emitter: SingleEmitter<*>) = ResponseDispatcher.dispatchError(message, emitter)
}
