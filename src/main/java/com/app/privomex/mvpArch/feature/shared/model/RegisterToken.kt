package com.app.foodmandu.mvpArch.feature.shared.model

/** The device's push token, registered for the signed-in user, and the device's platform. */
data class RegisterToken(
    val deviceToken: String,
    val deviceType: String,
)
