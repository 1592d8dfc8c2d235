package com.app.foodmandu.apiInterface

import com.app.foodmandu.util.constants.HttpConstants
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The app's server API. */
interface ApiInterface {
    companion object {
        fun create(): ApiInterface = Retrofit.Builder()
            .baseUrl(HttpConstants.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }
}
