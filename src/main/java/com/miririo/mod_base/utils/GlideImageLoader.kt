/*
 * Starts a Glide request tied to the given context's lifecycle; callers add options and call
 * into() on the result.
 */
package com.miririo.mod_base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

object GlideImageLoader {
    /** A Glide request for a url, file path, Uri or resource id. */
    fun load(model: Any?, context: Context): RequestBuilder<Drawable> = Glide.with(context).load(model)
}
