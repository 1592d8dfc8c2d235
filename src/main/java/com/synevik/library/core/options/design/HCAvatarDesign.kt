package com.synevik.library.core.options.design

import androidx.annotation.ColorRes

/** The legacy design's avatar colours, as colour resources; null where the design sets none. */
class HCAvatarDesign(
    @ColorRes val avatarPlaceholderBackgroundColor: Int? = null,
    @ColorRes val avatarPlaceholderTextColor: Int? = null,
)
