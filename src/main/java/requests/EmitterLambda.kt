package requests

import io.reactivex.SingleEmitter

/** Kind 11: a failed call fails the request that [target] emits for. */
class EmitterLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        (target as SingleEmitter<*>).onError(p as Throwable)
        return Unit
    }
}
