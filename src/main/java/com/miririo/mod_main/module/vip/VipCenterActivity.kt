/*
 * Shows a VIP purchase screen with the user's profile and VIP expiry, a selectable list of VIP
 * goods, notice texts with tappable spans, and a buy button that leads to a choice of payment
 * type. initView sets up the views and shows the stored user info. loadData asks the view model
 * for goods and pay config, and the observers in initListener fill the list, preselect the first
 * item, keep the config and refresh the user info. selectedGoods and payConfig are shared state,
 * and PayTypeDialog opens only when both are set.
 */
package com.miririo.mod_main.module.vip

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.evvirio.base.utils.setYuanPrice
import com.miririo.lib_repository.po.UserPO
import com.miririo.mod_base.UserCenter
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.applyNavigationBarPadding
import com.miririo.mod_base.utils.applyStatusBarPadding
import com.miririo.mod_base.utils.decoration.ItemDecoration
import com.miririo.mod_base.utils.highlightTextTargets
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.R
import com.miririo.mod_main.adapter.VipGoodsAdapter
import com.miririo.mod_main.bean.PayConfigBean
import com.miririo.mod_main.bean.VipGoodInfoBean
import com.miririo.mod_main.databinding.ActivityVipCenterBinding
import com.miririo.mod_main.dialog.PayTypeDialog
import com.miririo.mod_base.utils.DpAndPx
import com.miririo.mod_base.utils.loadImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VipCenterActivity : BaseViewMvvmActivity<ActivityVipCenterBinding, VipViewModel>() {
    /**
     * Set only by selectGood, and stays null until goods arrive. showPayTypeDialog relies on it
     * being non-null.
     */
    private var selectedGoods: VipGoodInfoBean? = null

    /**
     * Holds the latest emitted config. A null emission overwrites an earlier value, so the next
     * buy tap requests the config again.
     */
    private var payConfig: PayConfigBean? = null

    private val goodsAdapter by lazy { createAdapter() }

    // 选中某个商品
    private fun selectGood(position: Int) {
        // Guards the preselection and any taps made while the list is empty, where getItem has no
        // item to return.
        if (goodsAdapter.data.isEmpty()) return

        selectedGoods = goodsAdapter.getItem(position)

        // 更新选中状态
        goodsAdapter.data.forEachIndexed { index, item ->
            item.select = index == position
        }
        // Refreshes the whole list, because any row's select flag may have changed, not only the
        // old and new rows.
        goodsAdapter.notifyDataSetChanged()

        // 更新标题与价格
        mBinding.vipTypeText.text = selectedGoods?.title
        // Falls back to "0" when nothing is selected or money is null.
        mBinding.vipPriceText.setYuanPrice(selectedGoods?.money ?: "0")
    }

    /**
     * 创建商品适配器
     */
    private fun createAdapter(): VipGoodsAdapter {
        return VipGoodsAdapter()
    }

    // 显示确认框
    private fun showConfirmDialog(
        text: String,
        action: () -> Unit,
    ) {
        // The positive button dismisses the dialog and then runs action. The negative button only
        // dismisses.
        val noticeDialog =
            CommonDialog().apply {
                setContent(text)
                setOnNegativeClick {
                    dismiss()
                }
                setOnPositiveClick {
                    dismiss()
                    action()
                }
            }
        noticeDialog.showIfNotShowing(supportFragmentManager)
    }

    /**
     * 设置提示文字样式及点击事件
     */
    private fun setupNoticeTexts() {
        // Each target in vip_notice_text is coloured red. Taps go to ignoreText, which does
        // nothing, so these spans are only for emphasis.
        val highlightTags = listOf("重新登录", "1个月=30天", "1个季度=90天")
        mBinding.noticeText.highlightTextTargets(
            fullText = getString(R.string.vip_notice_text),
            targets = highlightTags,
            textColor = Color.RED,
            onClick = { ignoreText(it) },
        )
        val linkTags = listOf("《会员服务协议》")
        mBinding.secondNoticeText.highlightTextTargets(
            fullText = getString(R.string.vip_notice_text2),
            targets = linkTags,
            textColor = getColor(R.color.color_primary),
            onClick = { openAgreement(it) },
        )
    }

    private fun ignoreText(string: String) {
        // 空实现
    }

    /**
     * The tapped text is not used, so every span in linkTags opens the same VIP agreement page in
     * the H5 activity.
     */
    private fun openAgreement(string: String) {
        RouterHelper
            .buildNavigator("/basic_module/H5Activity")
            .withString("url", "https://service.example/App/Agreement/Vip")
            .navigation()
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        val titleBarView = mBinding.titleBar
        titleBarView.tvTitle.apply {
            text = "我的会员"
            setTextColor(Color.WHITE)
        }
        titleBarView.ivNavBack.apply {
            imageTintList = ColorStateList.valueOf(Color.WHITE)
            // The listener captures lastClick, so taps within 600 ms of an accepted tap trigger no
            // further back press. The flag is set and cleared inside a MainScope coroutine, which
            // runs on the main thread.
            var lastClick = false
            setOnClickListener {
                MainScope().launch {
                    if (lastClick) {
                        return@launch
                    } else {
                        onBackPressedDispatcher.onBackPressed()
                        lastClick = true
                        delay(600)
                        lastClick = false
                    }
                }
            }
        }
    }

    /**
     * 初始化 RecyclerView（商品列表）
     */
    private fun initRecyclerView() {
        mBinding.recyclerView.adapter = goodsAdapter
        // 4 dp is converted to pixels and passed as the first two spacing values, with 0 for the
        // other two.
        val spacing = DpAndPx.dpToPx(4f)
        mBinding.recyclerView.addItemDecoration(ItemDecoration(spacing, spacing, 0, 0))
        goodsAdapter.setOnItemClickListener { _, _, position ->
            selectGood(position)
        }
    }

    /**
     * 展示支付方式对话框
     */
    private fun showPayTypeDialog() {
        // Both non-null assertions depend on the buy handler, which calls this only after checking
        // that payConfig and selectedGoods are set.
        val dialog =
            PayTypeDialog.newInstance(
                payConfig!!,
                selectedGoods!!,
            )
        dialog.setOnPayTypeSelectListener(
            object : PayTypeDialog.OnSelectPayTypeListener {
                override fun onPayTypeSelected(
                    payType: Int,
                    goodsId: Int,
                ) {
                    // Type 1 goes to WeChat pay and type 2 to Alipay, each with the goodsId
                    // reported by the dialog. Any other value is ignored.
                    when (payType) {
                        1 -> {
                            viewModel.payByWechat(goodsId)
                        }

                        2 -> {
                            viewModel.payByAlipay(goodsId)
                        }
                    }
                }
            },
        )
        dialog.showIfNotShowing(supportFragmentManager)
    }

    override fun getViewBinding(): ActivityVipCenterBinding = ActivityVipCenterBinding.inflate(layoutInflater)

    private fun refreshUserInfo() {
        // Reads the stored user from UserCenter rather than from an emitted UserPO, so the same
        // code serves startup and later updates.
        val userInfo = UserCenter.getUserInfo2()
        mBinding.nickNameText.text = userInfo.nickname
        mBinding.avatarImage.loadImage(userInfo.avatar, R.drawable.ic_user_avatar_default)
        // Only regular users see the expiry time and the logo. Everyone else sees the
        // not-activated text with the logo hidden.
        if (UserCenter.isRegularUser()) {
            // vip_expires_time is in seconds and is multiplied by 1000 to get milliseconds, so
            // 86400 becomes 86400000.
            val formatTime =
                TimeUtils.millis2String(
                    UserCenter.getUserInfo2().vip_expires_time * 1000,
                    "yyyy年MM月dd日 HH:mm:ss",
                )
            mBinding.userVipInfoText.text = "会员到期时间：$formatTime"
            mBinding.vipLogoImage.visibility = View.VISIBLE
        } else {
            mBinding.userVipInfoText.text = "未开通VIP，无法享受会员权"
            mBinding.vipLogoImage.visibility = View.GONE
        }
    }

    override fun initListener() {
        // 会员信息
        viewModel.getVipPriceLiveData().observe(this) { bean ->
            if (bean?.goods == null) {
                showToast("获取会员信息失败，请检查网络连接")
                onBackPressedDispatcher.onBackPressed()
            } else {
                goodsAdapter.setList(bean.goods)
                selectGood(0)
            }
        }
        // 支付配置信息
        viewModel.getPayConfigLiveData().observe(this) { config ->
            payConfig = config
            // On failure the notice's confirm button does nothing. Tapping buy again retries the
            // config request.
            if (config == null) {
                showConfirmDialog(
                    text = "获取支付信息失败",
                    action = { },
                )
            }
        }

        // 用户信息
        viewModel.getUserLiveData().observe(this) { po: UserPO ->
            refreshUserInfo()
        }

        // 购买 Vip
        var lastClick = false
        mBinding.buyText.setOnClickListener {
            MainScope().launch {
                if (lastClick) return@launch

                // The order of these checks matters. With both values missing, a tap only reloads
                // the config. The dialog opens only when both are present.
                when {
                    // 支付信息
                    payConfig == null -> viewModel.loadPayConfig()
                    // 选中的 vip
                    selectedGoods == null -> Unit
                    else -> {
                        showPayTypeDialog()
                    }
                }
                lastClick = true
                delay(600)
                lastClick = false
            }
        }
    }

    /**
     * Both requests start here, and their results arrive through the LiveData observers set up in
     * initListener.
     */
    override fun loadData() {
        viewModel.loadVipGoods()
        viewModel.loadPayConfig()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置界面适配
        applyNavigationBarPadding(mBinding.bottomLayout)
        applyStatusBarPadding(mBinding.titleBar.root)

        initTitleBar()
        initRecyclerView()
        setupNoticeTexts()
        // Shows the stored user before the view model emits any user update.
        refreshUserInfo()
    }
}
