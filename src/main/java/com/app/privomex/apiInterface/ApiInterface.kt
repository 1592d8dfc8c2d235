package com.app.foodmandu.apiInterface

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.store.StoreDetail
import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.util.constants.HttpConstants
import io.reactivex.Single
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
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

    /** Sets an item's quantity in the user's cart, below 1 taking it out; the answer is the cart, item id to quantity. */
    @POST("cart/quantity")
    fun setCartQuantity(@Header("Authorization") token: String, @Query("itemId") itemId: Int?, @Query("quantity") quantity: Int): Single<Response<Map<String, Int>>>

    companion object {
        fun create(): ApiInterface = Retrofit.Builder()
            .baseUrl(HttpConstants.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }
}
