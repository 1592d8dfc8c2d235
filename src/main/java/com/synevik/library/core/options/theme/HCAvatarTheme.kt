package com.synevik.library.core.options.theme

/** How the chat screens draw avatars. */
class HCAvatarTheme {
    /** Collects an avatar theme's colours; a null colour keeps the SDK's default. */
    class Builder {
        var placeholderBackgroundColor: Int? = null
        var placeholderTextColor: Int? = null
    }
}
