package triples

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.mvpArch.feature.notification.NotificationTabView
import org.greenrobot.eventbus.EventBus

/**
 * Success consumers with a context, a presenter and a view: kinds 15, 17, 19 and 21 show the
 * fetched notifications on the all, general, offers and order tabs; kind 24 tells the screens that
 * the main screen's app info arrived.
 */
class TripleLambda(val context: Any?, val kind: Int, val presenter: Any?, val view: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            15, 17, 19, 21 -> (view as NotificationTabView).showNotifications(p as List<UserNotificationDTO>)
            else -> if (p != null) EventBus.getDefault().post(AppInfoEvent())
        }
        return Unit
    }
}
