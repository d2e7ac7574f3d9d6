/*
 * Converts between dp, sp and px. It multiplies or divides by a display density, adds 0.5 and
 * truncates to an Int. Most functions take density from the application's resources.
 * dpToPxInContext and pxToDpInContext use the given context, and systemDpToPx uses
 * Resources.getSystem().
 */
package com.miririo.mod_base.utils

import android.content.Context
import android.content.res.Resources
import com.miririo.mod_base.base.app.BaseApplication

object DpAndPx {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    fun dpToPx(dpValue: Float): Int {
        val scale = BaseApplication.getInstance().resources.displayMetrics.density
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is 28px. Negative input
        // truncates toward zero, so -10dp gives -27.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * dp 转 px（带上下文参数）
     */
    fun dpToPxInContext(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据系统密度从 dp -> px
     */
    fun systemDpToPx(dpValue: Float): Int {
        // The system resources hold the device display metrics, not the application's own
        // resources.
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun pxToDp(pxValue: Float): Int {
        val scale = BaseApplication.getInstance().resources.displayMetrics.density
        // For example, 28px at density 2.75 gives about 10.18 + 0.5, which truncates to 10dp.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * px 转 dp（带上下文参数）
     */
    fun pxToDpInContext(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从px(像素)的单位 转换成为sp
     */
    fun pxToSp(pxValue: Float): Int {
        // scaledDensity includes the user's font scale, so with larger system fonts the same px
        // gives a smaller sp.
        val scale = BaseApplication.getInstance().resources.displayMetrics.scaledDensity
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    fun spToPx(spValue: Float): Int {
        val scale = BaseApplication.getInstance().resources.displayMetrics.scaledDensity
        return (spValue * scale + 0.5f).toInt()
    }
}
