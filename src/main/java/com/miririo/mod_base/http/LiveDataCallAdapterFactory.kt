/*
 * Turns each Retrofit Call behind a LiveData return type into a LiveData that starts the call
 * once.
 */
package com.miririo.mod_base.http

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets a service method return LiveData<T>: the call runs when the LiveData first becomes active,
 * and its body (null on failure) is posted.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any other return type.
        if (getRawType(returnType) != LiveData::class.java) return null
        // The body type is LiveData's type argument, e.g. BaseResult<User> for
        // LiveData<BaseResult<User>>; a raw LiveData fails this cast.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, LiveData<Any?>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): LiveData<Any?> = object : LiveData<Any?>() {
                private val started = AtomicBoolean(false)

                override fun onActive() {
                    // The flag makes later re-activations, e.g. after a rotation, reuse the posted
                    // value instead of sending the request again.
                    if (!started.compareAndSet(false, true)) return
                    call.enqueue(object : Callback<Any> {
                        override fun onResponse(call: Call<Any>, response: Response<Any>) = postValue(response.body())
                        override fun onFailure(call: Call<Any>, t: Throwable) = postValue(null)
                    })
                }
            }
        }
    }
}
