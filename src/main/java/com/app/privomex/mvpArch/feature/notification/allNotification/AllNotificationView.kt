/*
 * Marker view type for the all-notifications tab that adds nothing to NotificationTabView.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationTabView

interface AllNotificationView : NotificationTabView
