package com.app.foodmandu.model.request

/** A user action that the app reports to the server. */
data class LogAction(
    val action: String? = null,
    val detail: String? = null,
)
