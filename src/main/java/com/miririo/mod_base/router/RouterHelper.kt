/*
 * Wraps TheRouter navigation and adds a login gate. navigate and navigateWithLoginCheck ask
 * requiresLogin, which combines a fixed path list with UserCenter.isLoggedIn(). When login is
 * needed, they send the user to the login route instead. navigateDirectly and navigateForResult
 * skip that check. The route list is built once, on first access.
 */
package com.miririo.mod_base.router

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.miririo.mod_base.UserCenter
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * 路由导航工具类
 * 封装TheRouter的常用操作，简化路由调用
 */
object RouterHelper {
    /**
     * 需要登录的路由列表
     *
     * 使用方式：
     * 1. 将需要登录的路由添加到此列表
     * 2. 路由格式：使用@Route定义的path
     * 3. 示例："/message/MessageActivity"
     */
    val loginRequiredRoutes: List<String> by lazy {
        // Paths must equal the navigated string exactly, because requiresLogin only tests list
        // membership.
        buildList {
            add("/message/MessageActivity")
            add("/vip/VipCenterActivity")
            add("/setting/UserInfoExportActivity")
        }

    }

    /**
     * 构建路由导航对象
     */
    @JvmStatic
    fun buildNavigator(router: String): Navigator {
        return TheRouter.build(router)
    }

    /**
     * 绑定路由到当前对象
     */
    fun bind(any: Any) {
        TheRouter.inject(any)
    }

    /**
     * 通过路由打开Fragment
     */
    fun openFragment(router: String): Fragment? {
        // Navigation is started, but its result is not passed back, so callers always receive
        // null.
        buildNavigator(router).navigation()
        return null
    }

    /**
     * 检查路由是否需要登录
     * 
     * @param path 路由path
     * @return true=需要登录且未登录，false=无需跳转登录
     */
    fun requiresLogin(path: String): Boolean {
        // 检查路由是否在需要登录的列表中
        val needLogin = path in loginRequiredRoutes

        // 如果需要登录但用户未登录，返回true
        return needLogin && !UserCenter.isLoggedIn()
    }


    // ==================== 公开API ====================

    /**
     * 导航到指定路由
     * 
     * 自动处理：
     * 1. 检查路由是否需要登录
     * 2. 如果未登录，跳转到登录页
     */
    fun navigate(router: String, bundle: Bundle? = null) {
        navigateWithLoginCheck(router, bundle)
    }

    /**
     * 带登录检查的导航
     */
    fun navigateWithLoginCheck(router: String, bundle: Bundle? = null) {
        val needLogin = requiresLogin(router)
        if (needLogin) {
            // The bundle is not carried over on this redirect. The login path is not in
            // loginRequiredRoutes, so this recursive call navigates at once instead of looping.
            navigateWithLoginCheck("/login/LoginActivity")
            return
        }

        // 构建路由对象并执行导航
        buildNavigator(router).with(bundle).navigation()
    }

    /**
     * 直接导航（不检查登录）
     */
    fun navigateDirectly(router: String, bundle: Bundle? = null) {
        buildNavigator(router).with(bundle).navigation()
    }


    fun navigateForResult(activity: Activity, router: String, bundle: Bundle? = null, code: Int) {
        // code goes to navigation(activity, code) as the request code. No login check happens on
        // this path.
        buildNavigator(router).with(bundle).navigation(activity, code)
    }
}
