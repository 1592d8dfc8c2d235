package com.app.foodmandu.mvpArch.feature.notification

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.app.foodmandu.model.UserNotificationDTO

/** The notifications screen; its tabs' notification lists open inbox links through it. */
open class NotificationFragment : Fragment() {
    /**
     * Opens the screen that [layoutName] names (an activity "<layoutName>Activity" of the app) with
     * the notification's title and id; a name that names no screen opens nothing.
     */
    fun handleInboxLink(context: Context?, link: UserNotificationDTO.Link?, layoutName: String, messageTitle: String?, id: Int?) {
        context ?: return
        val screens = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        val screen = screens.firstOrNull { it.name.substringAfterLast('.').equals(layoutName + "Activity", ignoreCase = true) } ?: return
        context.startActivity(Intent().setClassName(context, screen.name).putExtra("messageTitle", messageTitle).putExtra("id", id))
    }
}
