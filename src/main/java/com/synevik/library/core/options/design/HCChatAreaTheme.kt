package com.synevik.library.core.options.design

/** The legacy design of the chat area; a null avatar theme keeps the default avatars. */
class HCChatAreaTheme(val avatarTheme: HCAvatarDesign? = null)
