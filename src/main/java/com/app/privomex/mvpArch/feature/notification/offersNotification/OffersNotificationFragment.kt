package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import androidx.fragment.app.Fragment

/** The offers notifications tab of [com.app.foodmandu.mvpArch.feature.notification.NotificationFragment]. */
class OffersNotificationFragment : Fragment()
