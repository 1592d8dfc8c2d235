package standin

import com.app.foodmandu.util.UserPreference
import com.app.foodmandu.util.constants.HttpConstants
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource

/** Each test's stand-in server, the app pointed at it, Rx run on the calling thread, and the user signed in as "t1". */
class ServerRule : ExternalResource() {
    val server = AppServer()

    override fun before() {
        server.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        System.setProperty(HttpConstants.BASE_URL_PROPERTY, server.baseUrl)
        UserPreference.token = "t1"
    }

    override fun after() {
        server.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        UserPreference.token = ""
    }
}
