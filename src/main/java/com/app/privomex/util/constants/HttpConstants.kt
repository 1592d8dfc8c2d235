package com.app.foodmandu.util.constants

object HttpConstants {
    /** The system property that points the app at its server. */
    const val BASE_URL_PROPERTY = "privomex.baseUrl"

    /** The HTTP code of the last response a repository request recorded. */
    @JvmField
    var responseCode = 0

    /** The server the API and the REST client call: the setting, else a server on this machine. */
    val baseUrl: String get() = System.getProperty(BASE_URL_PROPERTY) ?: "http://localhost:8080/"
}
