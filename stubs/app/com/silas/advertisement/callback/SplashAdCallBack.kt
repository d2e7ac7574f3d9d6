// Stand-in for the ad SDK com.silas.advertisement (an ad service, not served).
package com.silas.advertisement.callback

interface SplashAdCallBack {
    fun onDismissed()
    fun onAdShow()
    fun onAdClicked()
    fun onError(errorMessage: String)
}
