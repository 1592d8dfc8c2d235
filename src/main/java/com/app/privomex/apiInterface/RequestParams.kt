package com.app.foodmandu.apiInterface

/** The fields of a form post, in the order they are put. */
class RequestParams {
    val fields = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        fields[key] = value
    }

    fun put(key: String, value: Int) = put(key, value.toString())
}
