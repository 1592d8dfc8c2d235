package com.synevik.library.ui.models.chat

/**
 * An agent as the chat screens show it.
 */
class HcUserModel(
    var isOnline: Boolean = false
)
