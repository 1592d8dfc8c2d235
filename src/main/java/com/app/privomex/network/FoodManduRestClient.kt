package com.app.foodmandu.network

import android.os.Handler
import android.os.Looper
import app.request.RestRequest
import com.app.foodmandu.util.constants.HttpConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Gets the answer to a form post on the main thread: its HTTP code and body, or -1 and the failure. */
interface RestCallback {
    fun onResult(code: Int, body: String?)
}

/** Posts forms to the app's server in the background. */
object FoodManduRestClient {
    /** The endpoint of each request kind. */
    private val paths = mapOf(1 to "prediction/insert")
    private val client = OkHttpClient()

    fun execute(request: RestRequest) {
        val form = FormBody.Builder()
        request.params.fields.forEach { (key, value) -> form.add(key, value) }
        val post = Request.Builder().url(HttpConstants.baseUrl + paths.getValue(request.kind)).post(form.build()).build()
        val main = Handler(Looper.getMainLooper())
        client.newCall(post).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { request.callback.onResult(-1, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string() }
                main.post { request.callback.onResult(response.code, body) }
            }
        })
    }
}
