/*
 * Marker view type for the general tab that adds nothing to NotificationTabView.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationTabView

interface GeneralNotificationView : NotificationTabView
