package com.synevik.library.repository.socket

import okhttp3.OkHttpClient

/**
 * The chat's web socket connection, on the SDK's shared OkHttpClient.
 */
class SocketRepository(private val client: OkHttpClient)
