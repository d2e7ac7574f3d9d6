/*
 * Same hook chain as BaseActivity, but the layout id goes to the AppCompatActivity constructor,
 * which inflates it during super.onCreate.
 */
package com.torvinor.ui.core.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivityV2(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)

        // Unlike BaseActivity, onInitData runs before super.onCreate, so it must not touch views
        // or anything that needs the created activity.
        onInitData(savedInstanceState)

        super.onCreate(savedInstanceState)
        // Views from contentLayoutId exist from here on.
        onInitView(savedInstanceState)

        onAfterCreate(savedInstanceState)
        onPostCreateReady(savedInstanceState)
    }

    protected open fun onPreCreate(savedInstanceState: Bundle?) {}

    protected open fun onInitView(savedInstanceState: Bundle?) {}

    protected open fun onInitData(savedInstanceState: Bundle?) {}

    protected open fun onAfterCreate(savedInstanceState: Bundle?) {}

    protected open fun onPostCreateReady(savedInstanceState: Bundle?) {}

    //获得Window的内容视图(android.R.id.content)
    protected fun getRootContainer(): ViewGroup = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

}
