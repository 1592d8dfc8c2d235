package com.app.foodmandu.model.request.feedback

/** The user's rating (1 to 5) and comment on one order. */
data class SendOrderFeedbackRequest(val orderId: Int? = null, val rating: Int? = null, val comment: String? = null)
