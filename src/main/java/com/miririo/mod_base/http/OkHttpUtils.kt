/*
 * One shared OkHttpClient: 15 s to connect, 30 s for each read or write.
 */
package com.miririo.mod_base.http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OkHttpUtils {
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
}
