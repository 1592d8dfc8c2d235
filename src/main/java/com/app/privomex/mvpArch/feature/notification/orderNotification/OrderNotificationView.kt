/*
 * Marker view type for the order tab that adds nothing to NotificationTabView.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationTabView

interface OrderNotificationView : NotificationTabView
