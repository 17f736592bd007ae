/*
 * Retrofit interface that posts a HomeForm as JSON and returns a Call yielding HomeData wrapped in
 * BaseRes.
 */
package com.mivezo.mivezo.model

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService{

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/api/link/fetch")
    fun getHomeData(@Body homeForm: HomeForm): Call<BaseRes<HomeData>>
}
