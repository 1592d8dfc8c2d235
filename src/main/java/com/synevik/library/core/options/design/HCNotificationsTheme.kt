package com.synevik.library.core.options.design

/** The legacy design of the notifications; a null avatar theme keeps the default avatars. */
class HCNotificationsTheme(val avatarTheme: HCAvatarDesign? = null)
