package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The app's server API. */
interface ApiInterface {
    /** Saves the user's edited profile; the answer is the profile as stored. */
    @POST("profile/update")
    fun updateProfile(@Header("Authorization") token: String, @Body profile: UserInfoResponse): Single<Response<UserInfoResponse>>

    /** Puts a product in the user's cart; the answer is the cart. */
    @POST("cart/add")
    fun addToCart(@Header("Authorization") token: String, @Body cart: FoodCart): Single<Response<List<FoodCart>>>

    /** Saves a product among the user's favourites; the answer is the favourites. */
    @POST("favourite/save")
    fun saveFavourite(@Header("Authorization") token: String, @Body item: FavouriteItem): Single<Response<List<FavouriteItem>>>

    /** The user's order notifications. */
    @GET("notification/order")
    fun fetchOrderNotifications(@Header("Authorization") token: String): Single<Response<List<UserNotificationDTO>>>

    /** The choices the user's order history can be filtered by: "statuses" and "vendors". */
    @GET("order/history/filter")
    fun fetchOrderHistoryFilter(@Header("Authorization") token: String): Single<Response<JsonObject>>

    /** The user's cart: its "items" and their "subTotal". */
    @GET("cart")
    fun fetchCart(@Header("Authorization") token: String): Single<Response<JsonObject>>

    companion object {
        fun create(): ApiInterface = Retrofit.Builder()
            .baseUrl(HttpConstants.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }
}
