/*
 * Runs the app's splash screen, which either shows a splash ad, runs the privacy agreement flow,
 * or goes straight to the main screen. initSuperData reads the isHot extra and uses ad position 2
 * for a hot start (1 otherwise). initView reads both of those values, so initSuperData must run
 * before it. On a cold start, the view model's loadAds result arrives through the two observers
 * set up in initResponseListener, which pick showSplashAd or navigateToMain. Every exit path then
 * depends on isHot: a hot start calls finish(), while a cold start opens the main screen.
 */
package com.miririo.mod_main.module.splash

import android.content.Intent
import android.os.Bundle
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.app.ApplicationHelper
import com.miririo.mod_base.base.app.BaseApplication
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.manager.AdManager
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.R
import com.miririo.mod_main.databinding.ActivitySplashBinding
import com.miririo.mod_main.dialog.AgreeDialog
import com.miririo.mod_main.module.main.MainViewModel
import com.silas.advertisement.bean.AdLocalBean
import com.silas.advertisement.callback.SplashAdCallBack
import com.silas.advertisement.chain.AdChainHelper

/**
 * 闪屏页
 *
 * 功能：
 * - 冷启动：处理隐私政策协议，加载数据后展示开屏广告或进入首页
 * - 热启动：直接展示开屏广告
 *
 * 架构：
 * - 使用广告链管理类 AdChainHelper 实现广告展示逻辑
 */
class SplashActivity : BaseViewMvvmActivity<ActivitySplashBinding, MainViewModel>() {

    /**
     * True only when the launch intent carries isHot=true. It decides between finish() and
     * navigateToMain() at every exit point.
     */
    private var isHot = false
    /**
     * Set by the ad's click callback, then read and cleared in onResume.
     */
    private var adClicked = false
    // 广告位：冷启动为 1，热启动为 2
    private var adPositionId = 1
    /**
     * Set when the agreement dialog is shown, not when the user accepts. Its only effect is the
     * 300 ms delay before the ad in the adsLiveData observer.
     */
    private var userAgreedToPrivacy = false

    override fun initView(savedInstanceState: Bundle?) {
        if (isHot) {
            val adList = UserCenter.getAppSettings().getAdList()
            // A hot start skips the view model loads and decides from the ad list already stored
            // in app settings. With no ad to show, the screen simply closes.
            if (AdManager.shouldShowAd(adPositionId, UserCenter.isVip(), adList)) {
                showSplashAd()
            } else {
                finish()
            }
        } else {
            // 冷启动时检查用户是否已同意隐私政策
            if (!UserCenter.getAppSettings().isPrivacyAgreed()) {
                // 首次启动，显示隐私政策协议对话框
                userAgreedToPrivacy = true
                // Nothing loads until the user accepts in the dialog; onAccept starts the loads
                // that the other branch starts right away.
                showAgreeDialog()
            } else {
                // 已同意，正常继续流程
                viewModel.loadVipSwitch()
                viewModel.loadAds()
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {
    }

    override fun initSuperData() {
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // getBoolean returns false when the key is missing, so an intent without the extra
                // is treated as a cold start.
                isHot = bundle.getBoolean("isHot")
            }
        }
        if (isHot) {
            adPositionId = 2
        }
        // A launcher MAIN intent arriving while this task already has activities below the splash
        // closes the splash instead of showing it again.
        if (!isTaskRoot) {
            if (getIntent() != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                }
            }
        }
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initResponseListener() {
        super.initResponseListener()
        // Fires after loadAds succeeds. It checks the stored ad list again instead of using the
        // observed value.
        viewModel.adsLiveData.observe(this) {
            // 广告数据返回后决定展示广告或进入首页
            val adList = UserCenter.getAppSettings().getAdList()
            val found = AdManager.shouldShowAd(adPositionId, UserCenter.isVip(), adList)
            if (found) {
                // 首次启动显示过隐私政策对话框时，
                // 显示广告前增加延时确保对话框完全消失
                if (userAgreedToPrivacy) {
                    // Example: after the user accepts the agreement, the ad is shown 300 ms later
                    // on the container's message queue.
                    mBinding.flContainer.postDelayed({ showSplashAd() }, 300)
                } else {
                    showSplashAd()
                }
            } else {
                navigateToMain()
            }
        }

        // On a failed load, the ad is shown only if the stored list has a config for this position
        // and shouldShowAd allows it; every other case goes to the main screen.
        viewModel.loadFailedLiveData.observe(this) {
            val adList = UserCenter.getAppSettings().getAdList()
            if (AdManager.findAdById(adPositionId, adList) != null) {
                if (AdManager.shouldShowAd(adPositionId, UserCenter.isVip(), adList)) {
                    showSplashAd()
                } else {
                    navigateToMain()
                }
            } else {
                navigateToMain()
            }
        }
    }

    /**
     * 显示开屏广告
     *
     * 业务入口：从配置和用户信息构建配置参数，然后调用通用的广告展示方法
     */
    private fun showSplashAd() {
        // 记录广告展示时间
        BaseApplication.getInstance().setLastAdShownTime(java.util.Date().time)
        // The show time is recorded before loading starts, so it is stored even if the load later
        // fails.
        val adList = UserCenter.getAppSettings().getAdList()
        val adPositionConfig = AdManager.findAdById(adPositionId, adList)
        // When the position has no config, platformCodes is null and is passed to the chain helper
        // as null.
        val platformCodes = adPositionConfig?.let {
            AdLocalBean(
                it.gromore_code,
                it.csj_code,
                it.ks_code,
                it.ylh_code,
                it.jh_code
            )
        }

        AdChainHelper.loadSplashAd(
            activity = this,
            container = mBinding.flContainer,
            platformSort = AdManager.getSdkSortById(adPositionId, adList),
            platformCodes = platformCodes,
            adDebug = UserCenter.getAppSettings().getAdDebug(),
            adStrategy = UserCenter.getAppSettings().getAdStrategy(),
            adEcpmLower = UserCenter.getAppSettings().getAdEcpmLower(),
            callback = object : SplashAdCallBack {
                // Dismissal and errors both turn off the ad manager flag and then end the screen
                // in the same hot or cold way.
                override fun onDismissed() {
                    // 广告已关闭，跳转到主页面
                    BaseApplication.getInstance().setAdManagerEnabled(false)
                    if (isHot) {
                        finish()
                    } else {
                        navigateToMain()
                    }
                }

                override fun onAdShow() {
                    // 广告展示开始
                }

                // Navigation is not done here; it waits until the activity resumes after the user
                // returns from the clicked ad.
                override fun onAdClicked() {
                    // 广告被点击
                    setAdClicked(true)
                }

                override fun onError(errorMessage: String) {
                    // 广告加载失败
                    BaseApplication.getInstance().setAdManagerEnabled(false)
                    if (isHot) {
                        finish()
                    } else {
                        navigateToMain()
                    }
                }
            }
        )

    }

    /**
     * onResume 时如果检测到用户刚点击过广告，则执行跳转逻辑，之后重置点击标志
     */
    override fun onResume() {
        super.onResume()
        // 当用户点击广告返回后，执行跳转逻辑
        if (adClicked) {
            handleAdClickedReturn()
        }
        // The flag is cleared on every resume, so one click leads to at most one exit.
        adClicked = false
    }

    /**
     * 广告被点击过时，热启动关闭页面，冷启动跳转到主页面
     */
    fun handleAdClickedReturn() {
        // Does nothing unless setAdClicked(true) was called first, which matters for any caller
        // other than onResume.
        if (adClicked) {
            if (isHot) {
                finish()
            } else {
                navigateToMain()
            }
        }
    }

    /**
     * 设置广告已点击标志
     */
    fun setAdClicked(clicked: Boolean) {
        adClicked = clicked
    }

    /**
     * 获取广告已点击标志
     */
    fun isAdClicked(): Boolean {
        return adClicked
    }

    /**
     * 加载VIP开关状态
     */
    fun loadViewModelData() {
        // 加载VIP开关状态
        viewModel.loadVipSwitch()
    }

    /**
     * 跳转到主页面
     */
    fun navigateToMain() {
        // 使用 RouterHelper 跳转到主页面（MainActivity）
        RouterHelper.navigateWithLoginCheck("/home/MainActivity")
        // Finishing keeps the splash out of the back stack behind the main screen.
        finish()
    }

    /**
     * 显示隐私政策协议对话框（首次启动）
     */
    fun showAgreeDialog() {
        val dialog = com.miririo.mod_main.dialog.AgreeDialog.newInstance()
        // The dialog cannot be cancelled, so the user has to choose accept or refuse.
        dialog.isCancelable = false
        dialog.listener = object : com.miririo.mod_main.dialog.AgreeDialog.OnButtonClickListener {
            override fun onRefuse() {
                // 用户拒绝，显示告知对话框
                dialog.dismiss()
                // Refusing opens the notice dialog, whose positive button reopens this one. The
                // accept/refuse cycle can repeat any number of times.
                showDisagreeDialog()
            }

            override fun onAccept() {
                // 用户同意，保存状态并初始化
                UserCenter.getAppSettings().setPrivacyAgreed(true)
                // Deferred SDKs are started only after the agreement has been saved as accepted.
                ApplicationHelper.initDeferredSdks(BaseApplication.getInstance())
                // 同意后立即加载广告
                viewModel.loadVipSwitch()
                viewModel.loadAds()
            }
        }
        dialog.showIfNotShowing(supportFragmentManager)
    }

    /**
     * 显示拒绝提示对话框
     */
    fun showDisagreeDialog() {
        val dialog = CommonDialog()
        val richText = getString(R.string.disagree_notice_text)

        dialog.setContent(richText)
        dialog.setNegativeText("放弃使用")
        dialog.setPositiveText("返回查看")
        dialog.isCancelable = false
        dialog.setOnNegativeClick {
            dialog.dismiss()
            // The privacy flag stays false, so the agreement dialog appears again on the next cold
            // start.
            finish()
        }

        dialog.setOnPositiveClick {
            showAgreeDialog()
        }
        dialog.showIfNotShowing(supportFragmentManager)
    }

    /**
     * 显示网络错误提示对话框
     */
    fun showNetworkErrorDialog() {
        val dialog = CommonDialog()
        dialog.setContent("网络连接异常，请检查网络")
        dialog.setNegativeText("取消")
        dialog.setPositiveText("重试")
        dialog.setOnNegativeClick {
            finish()
        }
        dialog.setOnPositiveClick {
            // Retry calls loadViewModelData, which reloads only the VIP switch and does not call
            // loadAds.
            loadViewModelData()
        }
        dialog.showIfNotShowing(supportFragmentManager)
    }

}
