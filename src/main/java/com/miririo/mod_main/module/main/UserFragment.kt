/*
 * Shows the user-center screen: onResume calls refreshUserInfo, which reads login, membership and
 * trial state from UserCenter to fill in the nickname and avatar and to choose which VIP views are
 * visible. initListener sends every tappable view through the debounced click helper to a
 * RouterHelper route.
 */
package com.miririo.mod_main.module.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.mvvm.BaseMvvmFragment
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_main.R
import com.miririo.mod_main.databinding.FragmentUserBinding
import com.miririo.mod_base.utils.loadImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @desc：UserFragment个人中心
 */
class UserFragment : BaseMvvmFragment<FragmentUserBinding, MainViewModel>() {
    companion object {
        /**
         * The fragment gets an empty arguments Bundle, so no values are passed in.
         */
        fun newInstance(): UserFragment {
            val args = Bundle()
            val fragment = UserFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserBinding =
        FragmentUserBinding.inflate(layoutInflater)

    override fun initListener() {
        // Avatar and nickname open login only when logged out; once logged in, tapping them does
        // nothing.
        mBinding.ivAvatar.click {
            if (!UserCenter.isLoggedIn()) {
                RouterHelper.navigate("/login/LoginActivity")
            }
        }
        mBinding.tvNickName.click {
            if (!UserCenter.isLoggedIn()) {
                RouterHelper.navigate("/login/LoginActivity")
            }
        }
        mBinding.ivVipBg.click {
            RouterHelper.navigate("/vip/VipCenterActivity")
        }
        mBinding.tvFeedback.click {
            RouterHelper.navigate("/home/FeedbackActivity")
        }
        mBinding.tvMessage.click {
            RouterHelper.navigate("/message/MessageActivity")
        }
        mBinding.tvSetting.click {
            RouterHelper.navigate("/setting/SettingActivity")
        }
    }

    // Runs the action on click and ignores further clicks for 600 ms afterwards
    private inline fun View.click(crossinline action: () -> Unit) {
        // Each call to click has its own flag, so every view is debounced on its own.
        var isClicking = false
        setOnClickListener {
            // MainScope runs on the main dispatcher, so the flag is read and written on the main
            // thread.
            MainScope().launch {
                // A second tap within 600 ms of a handled one sees true and is dropped; the flag
                // is set only after action has run.
                if (isClicking) return@launch
                action()
                isClicking = true
                delay(600L)
                isClicking = false
            }
        }
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    fun refreshUserInfo(){
        // This branch returns early, so clVip visibility below is updated only for a logged-in
        // user.
        if (!UserCenter.isLoggedIn()) {
            // 未登录
            mBinding.tvNickName.text = "点击登录"
            mBinding.ivAvatar.loadImage(null, R.drawable.ic_user_avatar_default)
            mBinding.tvVipText.visibility = View.GONE
            mBinding.tvOpenVip.visibility = View.VISIBLE
            mBinding.ivRecommendTag.visibility = View.VISIBLE
            return
        }else{
            // 已登录
            val po = UserCenter.getUserInfo2()

            mBinding.tvNickName.text = po.nickname
            mBinding.ivAvatar.loadImage(po.avatar, R.drawable.ic_user_avatar_default)
            // When isRegularUser is true, the VIP text is shown and the open-VIP prompt and
            // recommend tag are hidden; otherwise the reverse.
            if (UserCenter.isRegularUser()) {
                mBinding.tvVipText.visibility = View.VISIBLE
                mBinding.tvOpenVip.visibility = View.GONE
                mBinding.ivRecommendTag.visibility = View.GONE
            }else{
                mBinding.tvVipText.visibility = View.GONE
                mBinding.tvOpenVip.visibility = View.VISIBLE
                mBinding.ivRecommendTag.visibility = View.VISIBLE
            }
        }

        if (UserCenter.isTrialMode()) {
            mBinding.clVip.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the space of clVip in the layout, where GONE would collapse it.
            mBinding.clVip.visibility = View.INVISIBLE
        }
    }

    /**
     * The user info is refreshed on every resume, so login or membership changes made while
     * another screen was in front appear when this one returns.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }
}
