package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import androidx.fragment.app.Fragment

/** The order notifications tab of [com.app.foodmandu.mvpArch.feature.notification.NotificationFragment]. */
class OrderNotificationFragment : Fragment()
