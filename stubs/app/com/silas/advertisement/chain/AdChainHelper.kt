// Stand-in for the ad SDK com.silas.advertisement (an ad service, not served): it shows no ad. A splash
// ad reports that it showed and was dismissed at once; a reward video that it showed, granted its
// reward and closed, whether it is loaded or shown.
package com.silas.advertisement.chain

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.silas.advertisement.bean.AdLocalBean
import com.silas.advertisement.callback.RewardVideoAdCallBack
import com.silas.advertisement.callback.SplashAdCallBack

object AdChainHelper {
    fun loadSplashAd(
        activity: Activity,
        container: ViewGroup,
        platformSort: ArrayList<Int>,
        platformCodes: AdLocalBean?,
        adDebug: Boolean,
        adStrategy: Int,
        adEcpmLower: Int,
        callback: SplashAdCallBack
    ) {
        callback.onAdShow()
        callback.onDismissed()
    }

    fun showRewardVideoAd(
        activity: Activity,
        callback: RewardVideoAdCallBack,
        application: Application,
        platformSort: ArrayList<Int>,
        platformCodes: AdLocalBean,
        userId: String,
        rewardName: String,
        rewardAmount: Int
    ) {
        callback.onAdShow()
        callback.onReward()
        callback.onClose()
    }

    fun loadRewardVideoAd(
        activity: Activity,
        callBack: RewardVideoAdCallBack,
        currentContext: Application,
        sdkSort: ArrayList<Int>,
        adInfo: AdLocalBean,
        userId: String,
        rewardName: String,
        rewardAmount: Int
    ) {
        showRewardVideoAd(activity, callBack, currentContext, sdkSort, adInfo, userId, rewardName, rewardAmount)
    }
}
