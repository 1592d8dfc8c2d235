/*
 * Marker view type for the offers tab that adds nothing to NotificationTabView.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationTabView

interface OffersNotificationView : NotificationTabView
