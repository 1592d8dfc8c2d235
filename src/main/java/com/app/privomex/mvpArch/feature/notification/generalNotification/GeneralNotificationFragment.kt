package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import androidx.fragment.app.Fragment

/** The general notifications tab of [com.app.foodmandu.mvpArch.feature.notification.NotificationFragment]. */
class GeneralNotificationFragment : Fragment()
