package com.synevik.library.core.options.chat

/**
 * Which chat screens the SDK shows.
 */
enum class HcChatViewType { CHAT_ONLY }
