package app.request

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.RestCallback

/** A form post: its fields, who gets the answer, and which endpoint ([kind], see FoodManduRestClient). */
class RestRequest(val params: RequestParams, val callback: RestCallback, val kind: Int)
