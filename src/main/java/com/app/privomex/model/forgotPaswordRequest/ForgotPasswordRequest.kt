package com.app.foodmandu.model.forgotPaswordRequest

/** Asks the server to send a password-reset link to [email]. */
data class ForgotPasswordRequest(val email: String)
