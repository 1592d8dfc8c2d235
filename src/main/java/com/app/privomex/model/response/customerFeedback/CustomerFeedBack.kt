package com.app.foodmandu.model.response.customerFeedback

/** The user's answer to a feedback question, sent back to the server. */
data class CustomerFeedBack(val questionId: Int? = null, val answer: String? = null)
