package com.app.foodmandu.model

/** A page of the user's inbox and how many of its notifications are unread. */
data class NotificationResponse(val notifications: List<UserNotificationDTO>? = null, val unreadCount: Int? = null)
