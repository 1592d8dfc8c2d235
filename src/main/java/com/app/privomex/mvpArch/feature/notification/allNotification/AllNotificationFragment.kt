package com.app.foodmandu.mvpArch.feature.notification.allNotification

import androidx.fragment.app.Fragment

/** The tab of all notifications of [com.app.foodmandu.mvpArch.feature.notification.NotificationFragment]. */
class AllNotificationFragment : Fragment()
