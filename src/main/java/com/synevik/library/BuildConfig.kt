package com.synevik.library

/**
 * The chat SDK's build constants. API_BASE_URL is a placeholder host: nothing here calls it.
 */
object BuildConfig {
    const val DEBUG = false
    const val API_BASE_URL = "https://chat.example.invalid/"
}
