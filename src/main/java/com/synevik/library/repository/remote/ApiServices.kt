package com.synevik.library.repository.remote

import com.google.gson.Gson
import okhttp3.OkHttpClient

// The SDK's HTTP services, all on the one shared OkHttpClient.

interface FilesApiServiceI

class HCFilesService(private val client: OkHttpClient) : FilesApiServiceI

/**
 * A Retrofit service (createRetrofitService); it has no calls yet.
 */
interface UploadsApiService

class ApiHelper(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val packagePrefix: String
)
