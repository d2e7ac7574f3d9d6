package com.miririo.mod_base.http

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {
    /**
     * The server; the system property "api.base.url" points the app at another one (tests and the
     * start command use the local stub server).
     */
    val BASE_URL: String = System.getProperty("api.base.url") ?: "https://api.app.example"


    /**
     * Services made through getService may return LiveData via this call adapter.
     */
    private var retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(OkHttpUtils.okHttpClient)
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * All three builders share the same OkHttpUtils client.
     */
    val adRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(OkHttpUtils.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * With no call adapter, services here need suspend functions or plain Call returns.
     */
    private var retrofitCoroutine: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(OkHttpUtils.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()


    fun <T> getService(tClass: Class<T>?): T = retrofit.create(tClass)

    /**
     * 协程中使用
     */
    fun <T> getServiceCoroutine(tClass: Class<T>?): T = retrofitCoroutine.create(tClass)


}
