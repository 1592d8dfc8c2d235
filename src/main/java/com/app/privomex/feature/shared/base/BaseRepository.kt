package com.app.foodmandu.feature.shared.base

import com.app.foodmandu.apiInterface.ApiInterface
import com.google.gson.JsonParser

open class BaseRepository {
    val apiInterface: ApiInterface? = ApiInterface.create()

    companion object {
        /** The error of a failed response: the body's "message" if it has one, else the body, else the code. */
        fun toError(code: Int, error: String?): Throwable {
            val message = runCatching { JsonParser.parseString(error).asJsonObject.get("message").asString }.getOrNull()
            return Exception(message ?: error?.takeIf { it.isNotBlank() } ?: code.toString())
        }

        fun errorFor(code: Int, error: String?): Throwable = toError(code, error)
    }
}
