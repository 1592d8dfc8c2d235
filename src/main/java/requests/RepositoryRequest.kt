package requests

import android.location.Location
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * A request on [repository]'s API with the user's [token], run when its Single is subscribed;
 * [kind] picks it: 4 the home page for a location ([extra], may be null), 7 a restaurant's detail
 * (its id), 20 registering the device's push token (a RegisterToken), 22 a delivery address (its
 * id). The server's answer settles the emitter; the call is tracked in [disposables].
 */
class RepositoryRequest(
    private val repository: BaseRepository,
    private val token: String,
    private val extra: Any?,
    private val disposables: CompositeDisposable?,
    private val kind: Int,
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val api = repository.apiInterface
        val call = when (kind) {
            4 -> {
                val location = extra as Location?
                api?.getHome(token, location?.latitude, location?.longitude)
            }
            7 -> api?.getRestaurantDetail(token, extra as String)
            20 -> api?.registerToken(token, extra as RegisterToken)
            // 22
            else -> api?.getDeliveryAddress(token, extra as String)
        }
        // The push token's registration may be answered without a body.
        if (kind == 20) BaseRepository.settle(call, emitter, disposables) { CallbackDispatcher(emitter, null, 21).invoke(it) }
        else BaseRepository.settle(call, emitter, disposables)
    }
}
