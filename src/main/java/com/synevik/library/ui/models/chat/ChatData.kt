package com.synevik.library.ui.models.chat

/**
 * A chat as the chat screens show it, and how it was started.
 */
data class ChatData(
    val id: Int,
    val createdWith: CreatedWith
) {
    enum class CreatedWith { CUSTOMER_MESSAGE, AGENT_MESSAGE }
}
