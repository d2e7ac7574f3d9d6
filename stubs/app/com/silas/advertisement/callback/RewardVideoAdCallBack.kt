// Stand-in for the ad SDK com.silas.advertisement (an ad service, not served).
package com.silas.advertisement.callback

abstract class RewardVideoAdCallBack {
    open fun onAdShow() {}
    open fun onAdClicked() {}
    open fun onReward() {}
    open fun onClose() {}
    open fun onError(errorMessage: String) {}
}
