/*
 * Builds one OkHttp client, a Retrofit instance on top of it, and the ApiService proxy from that
 * instance, all when the object is first accessed. Only the proxy is public.
 */
package com.mivezo.mivezo.model

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiManager {

    private val okHttpClient: OkHttpClient

    private val retrofit: Retrofit

    val apiService: ApiService

    init {
        // Connections time out after four seconds, and every request and response, bodies
        // included, goes through HttpInterceptorLogger.
        okHttpClient = OkHttpClient.Builder()
            .connectTimeout(4, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor(HttpInterceptorLogger())
                    .apply { level = HttpLoggingInterceptor.Level.BODY }
            ).build()

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(System.getProperty("mivezo.api", "http://203.0.113.1"))
            .build()

        apiService = retrofit.create(ApiService::class.java)
    }
}
