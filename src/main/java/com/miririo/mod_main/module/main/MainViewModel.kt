/*
 * Holds the main screen's LiveData for app version, ads, load failure and the VIP switch, and
 * fills it from UserRepository. Each load method signs its parameters with MD5Util.sign and hands
 * launchOnlyResult three blocks: a request block, a success block and a failure block, plus the
 * toast and loading flags. Success blocks write results into LiveData and, for ads, user info and
 * the switch, also into UserCenter. getScanTypes makes no network call and only assembles a fixed
 * menu of scan sources.
 */
package com.miririo.mod_main.module.main

import androidx.lifecycle.MutableLiveData
import com.miririo.lib_repository.bean.AdBean
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.mvvm.BaseViewModel
import com.miririo.mod_base.utils.JsonHelper
import com.miririo.mod_base.utils.MD5Util
import com.miririo.mod_main.R
import com.miririo.mod_main.api.UserRepository
import com.miririo.mod_main.bean.AppVersionBean
import com.miririo.mod_main.bean.ScanTypeBean
import com.miririo.mod_main.utils.Constant
import com.miririo.mod_main.utils.MediaEnums

class MainViewModel : BaseViewModel() {

    private val userRepository: UserRepository by lazy { UserRepository.getInstance() }

    /**
     * Set to true once the switch request succeeds and false when it fails, so it reports whether
     * the call worked, not the switch value itself.
     */
    val vipSwitchState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val appVersionLiveData: MutableLiveData<AppVersionBean> by lazy { MutableLiveData<AppVersionBean>() }

    // 广告相关LiveData
    val adsLiveData = MutableLiveData<ArrayList<AdBean>>()
    /**
     * This class only ever sets it to true, in loadAds, and never resets it.
     */
    val loadFailedLiveData = MutableLiveData<Boolean>()

    /**
     * Builds a new list of 12 entries on every call, in a fixed order: four media types from
     * getWechatPaths, four from getQqPaths, one image entry from getAlbumPaths, image and video
     * from getDingTalkPaths, and audio from getRecordPaths. The path getters are called again for
     * each entry.
     */
    fun getScanTypes(): List<ScanTypeBean> {
        val scanTypes = mutableListOf<ScanTypeBean>()
        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_wx_image,
                "微信图片",
                MediaEnums.MediaType.IMAGE,
                Constant.getWechatPaths()
            )
        )
        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_wx_video,
                "微信视频",
                MediaEnums.MediaType.VIDEO,
                Constant.getWechatPaths()
            )
        )
        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_wx_audio,
                "微信音频",
                MediaEnums.MediaType.AUDIO,
                Constant.getWechatPaths()
            )
        )
        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_wx_doc,
                "微信文档",
                MediaEnums.MediaType.DOCUMENT,
                Constant.getWechatPaths()
            )
        )

        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_qq_image,
                "QQ图片",
                MediaEnums.MediaType.IMAGE,
                Constant.getQqPaths()
            )
        )
        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_qq_video,
                "QQ视频",
                MediaEnums.MediaType.VIDEO,
                Constant.getQqPaths()
            )
        )
        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_qq_audio,
                "QQ音频",
                MediaEnums.MediaType.AUDIO,
                Constant.getQqPaths()
            )
        )
        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_qq_doc,
                "QQ文档",
                MediaEnums.MediaType.DOCUMENT,
                Constant.getQqPaths()
            )
        )

        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_mobile_image,
                "相册图片",
                MediaEnums.MediaType.IMAGE,
                Constant.getAlbumPaths()
            )
        )

        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_ding_image,
                "钉钉图片",
                MediaEnums.MediaType.IMAGE,
                Constant.getDingTalkPaths()
            )
        )
        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_ding_video,
                "钉钉视频",
                MediaEnums.MediaType.VIDEO,
                Constant.getDingTalkPaths()
            )
        )

        scanTypes.add(
            ScanTypeBean(
                R.drawable.ic_scan_audio_record,
                "录音音频",
                MediaEnums.MediaType.AUDIO,
                Constant.getRecordPaths()
            )
        )
        return scanTypes
    }

    fun checkAppVersion() {
        launchOnlyResult(
            {
                // The request carries no parameters of its own, so sign receives null.
                val params = MD5Util.sign(null)
                userRepository.getAppVersion(params)
            },
            {
                // This uses setValue rather than postValue, as loadAds does, so the success block
                // must run on the main thread. Failures are dropped silently, with no toast.
                appVersionLiveData.value = it
            },
            {
            },
            isShowToast = false
        )
    }

    /**
     * 加载广告列表
     */
    fun loadAds() {
        launchOnlyResult(
            {
                // The map is empty, so only whatever sign adds itself is sent.
                val params = HashMap<String, Any>().apply {
                }
                userRepository.getAds(MD5Util.sign(params))
            },
            {
                // The list is saved to the app settings before it is posted, so later reads of the
                // settings see the same items that observers get.
                UserCenter.getAppSettings().setAdList(it.items)
                adsLiveData.postValue(it.items)
            },
            {
                // 加载失败
                loadFailedLiveData.postValue(true)
            },
            isShowToast = false,
            showLoading = false
        )
    }


    /**
     * 拉取用户信息
     */
    fun loadUserInfo() {
        // Returns before any request when no one is logged in.
        if (!UserCenter.isLoggedIn()) return

        // The stored user object supplies user_id and token for the request, and the success block
        // then updates that same object and saves it.
        val userPO = UserCenter.getUserInfo2()
        launchOnlyResult({
            val params = HashMap<String, Any>().apply {
                put("user_id", userPO.user_id)
                put("token", userPO.token)
            }
            userRepository.getUserInfo(MD5Util.sign(params))
        }, {
            TAG
            JsonHelper.toJson(it)
            // 更新用户信息
            val user = it.user
            userPO.uid = user.uid
            userPO.user_id = user.user_id
            // A null mobile is stored as an empty string.
            userPO.mobile = user.mobile ?: ""
            userPO.user_type = user.user_type
            userPO.vip_expires_time = user.vip_expires_time
            userPO.noread = user.noread
            userPO.nickname = user.nickname
            UserCenter.saveUserInfo(userPO)

        }, {
        }, isShowToast = true)
    }


    /**
     * 加载会员开关
     */
    fun loadVipSwitch() {
        launchOnlyResult(
            {
                val params = MD5Util.sign(null)
                userRepository.getVipSwitch(params)
            }, {
                // The returned recharge_switch goes to the app settings, and the LiveData receives
                // only true to mark success.
                UserCenter.getAppSettings().setRechargeSwitch(it.recharge_switch)
                vipSwitchState.value = true
            }, {
                vipSwitchState.value = false
            },
            isShowToast = false
        )
    }
}
