/*
 * Shows a web page inside a WebView. initSuperData calls RouterHelper.bind, and an empty url at
 * that point ends the activity with an error toast. Otherwise initView gives the process its
 * WebView data directory, configures the WebView and loads the url. The WebViewClient keeps link
 * loading inside the view and takes the page title when none was given. The WebChromeClient
 * stretches a progress bar as the page loads, and back presses walk the WebView history before
 * leaving.
 */
package com.miririo.mod_base.web

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.miririo.mod_base.R
import com.miririo.mod_base.base.mvvm.BaseViewModel
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.databinding.ActivityH5Binding
import com.miririo.mod_base.router.RouterHelper
import com.blankj.utilcode.util.ScreenUtils

import kotlin.jvm.JvmField

class H5Activity : BaseViewMvvmActivity<ActivityH5Binding, BaseViewModel>() {
    /**
     * Address loaded into the WebView; it must be non-empty when initSuperData checks it, or the
     * activity finishes.
     */
    @JvmField
    var url: String = ""

    /**
     * Title given by the caller; when empty, the loaded page's own title is shown instead once the
     * page finishes loading.
     */
    @JvmField
    var title: String = ""

    override fun initParams() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        /*fix WebView with multiple processes.*/
        configureWebViewDataDirectory()

        //完成WebView的初始化配置
        setupWebView()
        //加载网页
        mBinding.webView.loadUrl(url)
        if (!TextUtils.isEmpty(this.title)) setTitle(this.title)
    }

    override fun initListener() {
    }

    override fun initSuperData() {
        RouterHelper.bind(this)
        // An empty url cannot be shown, so the user is told and the activity closes.
        if (TextUtils.isEmpty(url)) {
            toast(R.string.error_unknow)
            finish()
        }
    }

    /**
     * Back first steps through pages visited inside the WebView; only from the first page does it
     * leave the activity.
     */
    override fun onBackPressed() {
        //后退时，WebView处理
        if (mBinding.webView.canGoBack()) {
            //返回上一页
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initResponseListener() {

    }

    /**
     * From Android P on, WebView data may not be shared between processes. Any process other than
     * the main one, whose name equals the package name, gets its own data directory suffixed with
     * its process name. Below P nothing is done.
     */
    fun configureWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }
    }

    override fun getViewBinding(): ActivityH5Binding {
        return ActivityH5Binding.inflate(layoutInflater)
    }

    /**
     * 完成WebView的初始化配置
     */
    fun setupWebView() {
        /*----------监听页面的生命周期----------*/
        mBinding.webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView itself load every link the page follows, instead of
            // handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // title here is the activity field, so a title given by the caller is never
                // replaced by the page title.
                if (!TextUtils.isEmpty(view.title) && TextUtils.isEmpty(title)) {
                    view.title?.let { setTitle(it) }
                }
            }
        }

        /*----------监听加载进度，更新进度条----------*/
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (mBinding.viewProgress == null) return
                // At 100 the load is done and the bar is hidden.
                if (newProgress == 100) {
                    mBinding.viewProgress.visibility = View.GONE
                } else {
                    mBinding.viewProgress.visibility = View.VISIBLE
                    // The bar width is a share of the screen width: on a 1080 px screen at
                    // progress 40 it becomes 1080 * 40 / 100 = 432 px, with the current height
                    // kept.
                    val params = LinearLayout.LayoutParams(
                        ScreenUtils.getScreenWidth() * newProgress / 100, mBinding.viewProgress.layoutParams.height
                    )
                    mBinding.viewProgress.layoutParams = params
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        // Downloads are not saved here; the download URL is handed to whichever app handles an
        // ACTION_VIEW intent for it.
        mBinding.webView.setDownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        val webSettings = mBinding.webView.settings
        // 不允许访问文件
        webSettings.setAllowFileAccess(false)
        // 适应内容大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        // 支持缩放
        webSettings.setSupportZoom(true)
        // 调整到适合webView的大小
        webSettings.setUseWideViewPort(true)
        // 不允许弹窗
        webSettings.setSupportMultipleWindows(false)

        /*----------设置缓存不使用----------*/
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)

        /*----------其他细节操作----------*/
        webSettings.setDomStorageEnabled(true)
        // JavaScript must be on for page scripts to call the bridge added below.
        webSettings.setJavaScriptEnabled(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setDisplayZoomControls(false)
        // getDir creates these app-private directories if missing, and they serve as storage paths
        // for web databases and geolocation permissions.
        webSettings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).path)
        webSettings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        /*----------java和webView互调----------*/
        mBinding.webView.addJavascriptInterface(WebAppInterface(), "NovelJsBridge")
        // CookieSyncManager.getInstance requires createInstance to have run first, hence this
        // order.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().sync()
    }
}
