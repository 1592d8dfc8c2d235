package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.City
import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.request.feedback.SendOrderFeedbackRequest
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.customerFeedback.CustomerFeedBack
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.response.userinfo.Addresse
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.store.StoreDetail
import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.util.constants.HttpConstants
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's server API. */
interface ApiInterface {
    /** Saves the user's edited profile; the answer is the profile as stored. */
    @POST("profile/update")
    fun updateProfile(@Header("Authorization") token: String, @Body profile: UserInfoResponse): Single<Response<UserInfoResponse>>

    /** Sends the user's feedback text; the answer's "message" thanks them. */
    @FormUrlEncoded
    @POST("feedback")
    fun sendFeedback(@Header("Authorization") token: String, @Field("message") message: String): Single<Response<JsonObject>>

    @POST("feedback/order")
    fun sendOrderFeedback(@Header("Authorization") token: String, @Body request: SendOrderFeedbackRequest): Single<Response<JsonObject>>

    @POST("feedback/customer")
    fun sendCustomerFeedback(@Header("Authorization") token: String, @Body feedback: CustomerFeedBack): Single<Response<JsonObject>>

    /** Sends a password-reset link to the request's e-mail; the answer's "message" says so. */
    @POST("password/forgot")
    fun forgotPassword(@Header("Authorization") token: String, @Body request: ForgotPasswordRequest): Single<Response<JsonObject>>

    /** The cities the app delivers in. */
    @GET("cities")
    fun getCityList(): Single<Response<List<City>>>

    /** The signed-in user's saved addresses. */
    @GET("user/addresses")
    fun getUserAddresses(@Header("Authorization") token: String): Single<Response<List<Addresse>>>
    /** Puts a product in the user's cart; the answer is the cart. */
    @POST("cart/add")
    fun addToCart(@Header("Authorization") token: String, @Body cart: FoodCart): Single<Response<List<FoodCart>>>

    /** Saves a product among the user's favourites. */
    @POST("favourite/save")
    fun saveFavourite(@Header("Authorization") token: String, @Body item: FavouriteItem): Single<Response<GeneralSuccessResponse>>

    @GET("store/{vendorId}")
    fun getStoreDetail(@Header("Authorization") token: String, @Path("vendorId") vendorId: String?): Single<Response<StoreDetail>>

    /** The store's menu categories, in menu order. */
    @GET("store/{vendorId}/categories")
    fun getProductCategories(@Path("vendorId") vendorId: String?): Single<Response<List<String>>>

    /** The store's products of one category (its menu position), with every filter tag and the query, sorted, one page. */
    @GET("store/{vendorId}/products")
    fun getStoreProducts(
        @Header("Authorization") token: String,
        @Path("vendorId") vendorId: String?,
        @Query("category") category: Int?,
        @Query("sortBy") sortBy: String?,
        @Query("filter") filters: List<@JvmSuppressWildcards Any?>?,
        @Query("q") query: String?,
        @Query("page") page: Int?,
    ): Single<Response<List<StoreProduct>>>

    /** Sets a product's quantity in the user's cart, below 1 taking its line out; the answer is the cart's lines. */
    @POST("cart/quantity")
    fun setCartQuantity(@Header("Authorization") token: String, @Query("itemId") itemId: Int?, @Query("quantity") quantity: Int): Single<Response<JsonArray>>

    /** The user's order notifications. */
    @GET("notification/order")
    fun fetchOrderNotifications(@Header("Authorization") token: String, @Query("page") page: Int?): Single<Response<List<UserNotificationDTO>>>

    /** The choices the user's order history can be filtered by: "statuses" and "vendors". */
    @GET("order/history/filter")
    fun fetchOrderHistoryFilter(@Header("Authorization") token: String): Single<Response<JsonObject>>

    /** The user's orders ("orderId", "status", "vendorName"). */
    @GET("order/history")
    fun fetchOrderHistory(@Header("Authorization") token: String): Single<Response<List<JsonObject>>>

    /** The user's favourite stores. */
    @GET("favourite/stores")
    fun getFavouriteStores(@Header("Authorization") token: String): Single<Response<List<CategoryResult>>>

    /** The user's cart: its "items" and their "subTotal". */
    @GET("cart")
    fun fetchCart(@Header("Authorization") token: String): Single<Response<JsonObject>>
    /** The home page for the device's location; a null coordinate is left out. */
    @GET("home")
    fun getHome(@Header("Authorization") token: String, @Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?): Single<Response<JsonObject>>

    @GET("restaurant/detail")
    fun getRestaurantDetail(@Header("Authorization") token: String, @Query("id") restaurantId: String): Single<Response<JsonObject>>

    /** Registers the device's push token for the user. */
    @POST("device/register")
    fun registerToken(@Header("Authorization") token: String, @Body registerToken: RegisterToken): Single<Response<JsonObject>>

    /** One of the user's delivery addresses. */
    @GET("address/detail")
    fun getDeliveryAddress(@Header("Authorization") token: String, @Query("addressId") addressId: String): Single<Response<JsonObject>>

    /** Reports a user action; the answer's msgText says how the server took it. */
    @POST("log/action")
    fun logAction(@Header("Authorization") token: String, @Body logAction: LogAction): Single<Response<LogActionDto>>

    /** Applies the action ("DELETE" removes it) to a line of the user's cart. */
    @FormUrlEncoded
    @POST("cart/item/update")
    fun updateCartItem(
        @Header("Authorization") token: String,
        @Field("Action") action: String,
        @Field("ShoppingCartItemId") shoppingCartItemId: Int,
        @Field("ShoppingCartId") shoppingCartId: Int,
    ): Single<Response<JsonObject>>

    /** A map place the user picked, by its place id. */
    @GET("place/detail")
    fun getPlaceDetail(@Header("Authorization") token: String, @Query("placeId") placeId: String): Single<Response<JsonObject>>

    /** The app's settings for the signed-in user. */
    @GET("app/info")
    fun getAppInfo(@Header("Authorization") token: String): Single<Response<AppInfoResponse>>

    /** A page of the user's inbox notifications, all of them or those of [type]. */
    @GET("notification/inbox")
    fun getInbox(@Header("Authorization") token: String, @Query("type") type: String?, @Query("page") page: Int?): Single<Response<List<UserNotificationDTO>>>

    /** A page of the user's whole inbox and how many of its notifications are unread. */
    @GET("notification/inbox/page")
    fun getInboxPage(@Header("Authorization") token: String, @Query("page") page: Int): Single<Response<NotificationResponse>>

    companion object {
        fun create(): ApiInterface = Retrofit.Builder()
            .baseUrl(HttpConstants.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }
}
