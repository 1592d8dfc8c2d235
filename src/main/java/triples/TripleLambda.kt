package triples

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.NotificationTabView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher

/**
 * Success consumers with a context, a presenter and a view: kinds 15, 17, 19 and 21 show the
 * fetched notifications on the all, general, offers and order tabs; kind 24 applies the main screen's
 * app info as the store page does (storeDetailFragment CallbackDispatcher kind 1), which then tells
 * the screens.
 */
class TripleLambda(val context: Any?, val kind: Int, val presenter: Any?, val view: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            15, 17, 19, 21 -> (view as NotificationTabView).showNotifications(p as List<UserNotificationDTO>)
            else -> CallbackDispatcher(context, presenter, 1).invoke(p)
        }
        return Unit
    }
}
