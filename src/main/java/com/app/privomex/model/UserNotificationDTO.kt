package com.app.foodmandu.model

/** One inbox notification; its [link] names the screen it opens, and the order or store it opens it for. */
data class UserNotificationDTO(val id: Int? = null, val messageTitle: String? = null, val link: Link? = null) {
    data class Link(val layoutName: String? = null, val orderId: Long? = null, val vendorId: Long? = null)
}
