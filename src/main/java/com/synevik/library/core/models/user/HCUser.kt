package com.synevik.library.core.models.user

/**
 * The customer the host app signs in to the chat.
 */
data class HCUser(
    val userId: String? = null,
    val name: String? = null,
    val email: String? = null
)
