package stateless

import android.util.Log

/**
 * The consumers of requests whose result nobody waits for (push token, log actions, home by
 * location): successes are dropped, errors (kinds 8, 10, 22 and 25) are logged.
 */
class StatelessLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            8, 10, 22, 25 -> Log.w("StatelessLambda", "request $kind failed", p as Throwable)
        }
        return Unit
    }
}
