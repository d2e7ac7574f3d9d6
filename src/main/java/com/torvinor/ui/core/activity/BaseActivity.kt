/*
 * Template for activities: onCreate calls a fixed chain of open hooks that subclasses override
 * instead of onCreate. onPreCreate runs before super.onCreate, and onInitData runs after it but
 * before any content view. The content is then set from getContentView or, if that is null, from
 * getLayoutId. onInitView, onAfterCreate and onPostCreateReady follow in that order, and
 * getRootContainer returns the window's android.R.id.content view.
 */
package com.torvinor.ui.core.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

@Deprecated(message = "2021年9月份后删除，请使用BaseFragmentV2")
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)

        super.onCreate(savedInstanceState)


        onInitData(savedInstanceState)

        val viewGroup: ViewGroup? = getContentView()
        if (viewGroup != null) {
            setContentView(viewGroup)
        } else {
            val layoutId = getLayoutId()
            // -1 is the default of getLayoutId, so with neither override no content view is set
            // and onInitView runs on an empty activity.
            if (layoutId != -1) {
                setContentView(layoutId)
            }
        }
        onInitView(savedInstanceState)

        onAfterCreate(savedInstanceState)
        onPostCreateReady(savedInstanceState)
    }

    protected open fun onPreCreate(savedInstanceState: Bundle?) {}

    /**
     * @return 布局文件id
     */
    @LayoutRes
    protected open fun getLayoutId(): Int {
        return -1
    }

    /**
     * 可代替setContentView(layoutId)方法
     */
    protected open fun getContentView(): ViewGroup? {
        return null
    }

    protected open fun onInitView(savedInstanceState: Bundle?) {}

    protected open fun onInitData(savedInstanceState: Bundle?) {}

    protected open fun onAfterCreate(savedInstanceState: Bundle?) {}

    protected open fun onPostCreateReady(savedInstanceState: Bundle?) {}

    /**
     * 获得Window的内容视图(android.R.id.content)
     */
    protected open fun getRootContainer(): ViewGroup {
        return this.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
    }

}
