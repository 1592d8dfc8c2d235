package app.privomex.callbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.request.LogAction
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/** A repository's request with the user's [token], run when its Single is subscribed; [kind] selects it. */
class TokenFetchTask(
    @JvmField val repository: Any?,
    @JvmField val kind: Int,
    @JvmField val token: String,
    @JvmField val extra: Any?,
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            // The order-history filter; extra is the presenter's disposables.
            2 -> {
                val repository = repository as BaseRepository
                BaseRepository.settle(repository.apiInterface?.fetchOrderHistoryFilter(token), emitter, extra as CompositeDisposable?)
            }
            // Reports the user action in extra through any presenter's repository; the call is not tracked.
            6 -> {
                val repository = repository as BaseRepository
                BaseRepository.settle(repository.apiInterface?.logAction(token, extra as LogAction), emitter, null)
            }
        }
    }
}
