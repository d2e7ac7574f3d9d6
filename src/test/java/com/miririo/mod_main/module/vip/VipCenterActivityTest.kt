/*
 * Exercises the VIP center against the stub server. open signs a user in, opens the screen by
 * route and waits until goods and pay config have loaded; buy taps buy, picks a channel in the
 * PayTypeDialog and confirms. The main test follows two orders from creation through the payment
 * SDKs' answers to the status checks, counting user refreshes on the view model's LiveData; only
 * an order marked paid on the server makes the user VIP.
 */
package com.miririo.mod_main.module.vip

import com.elletra.mod_vip.helper.PayHelper
import com.miririo.mod_base.UserCenter
import com.miririo.mod_main.adapter.VipGoodsAdapter
import com.miririo.mod_main.dialog.PayTypeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class VipCenterActivityTest {
    @Before
    fun setUp() = TestApp.server.reset()

    private fun open(): VipCenterActivity {
        TestApp.signIn("13900002222")
        val vip = TestApp.open("/vip/VipCenterActivity") as VipCenterActivity
        // Buying needs both the goods and the pay config from the server; waiting here keeps the
        // tests from racing those requests.
        TestApp.waitFor("goods and pay config") {
            (vip.mBinding.recyclerView.adapter as VipGoodsAdapter).data.isNotEmpty() && vip.viewModel.getPayConfigLiveData().value != null
        }
        return vip
    }

    private fun buy(vip: VipCenterActivity, channel: (PayTypeDialog) -> Unit) {
        // Clears the 600 ms click guard, so a second purchase's buy tap is not ignored.
        TestApp.pass()
        vip.mBinding.buyText.performClick()
        TestApp.waitFor("pay types") { TestApp.dialog<PayTypeDialog>(vip)?.isResumed == true }
        val dialog = TestApp.dialog<PayTypeDialog>(vip)!!
        channel(dialog)
        dialog.viewBinding.confirmPayText.performClick()
        // The dialog closing marks that the order was submitted.
        TestApp.waitFor("order") { TestApp.dialog<PayTypeDialog>(vip) == null }
    }

    @Test
    fun loggedOutTheRouteOpensLogin() {
        // No signIn here, so the route leads to LoginActivity instead of the VIP center.
        com.miririo.mod_base.router.RouterHelper.navigate("/vip/VipCenterActivity")
        assertEquals("com.miririo.mod_main.module.login.LoginActivity", shadowOf(TestApp.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun goodsAreListedWithTheFirstSelected() {
        val vip = open()
        val goods = (vip.mBinding.recyclerView.adapter as VipGoodsAdapter).data
        assertEquals(listOf("月度会员", "季度会员"), goods.map { it.title })
        // Only the first item starts selected, and the header shows its title and price.
        assertEquals(listOf(true, false), goods.map { it.select })
        assertEquals("月度会员", vip.mBinding.vipTypeText.text.toString())
        assertEquals("¥18", vip.mBinding.vipPriceText.text.toString())
        assertEquals("未开通VIP，无法享受会员权", vip.mBinding.userVipInfoText.text.toString())
    }

    @Test
    fun buyingWithWechatAndAlipayMakesOrdersAndOnlyAPaidOneMakesTheUserVip() {
        val vip = open()
        var refreshes = 0
        // observeForever counts every value the user LiveData emits without needing a lifecycle
        // owner.
        vip.viewModel.getUserLiveData().observeForever { refreshes++ }
        buy(vip) { it.viewBinding.payWxText.performClick() }
        TestApp.waitFor("wechat order") { TestApp.server.orders.size == 1 }
        // the order reaches the server before its answer reaches the app and the SDK
        TestApp.waitFor("wechat sdk") { PayHelper.appId == "wx-stub" }
        // The server names orders order1, order2 in the order they are created.
        assertEquals("Wechat", TestApp.server.orders["order1"]!!["channel"])
        // each status check ends in one user refresh; LiveData would merge two that land together
        TestApp.waitFor("status check") { refreshes == 1 }
        // The status check found order1 unpaid, so the user stays neither VIP nor a regular user.
        assertEquals(false, TestApp.server.orders["order1"]!!["paid"])
        assertFalse(UserCenter.isVip())
        assertFalse(UserCenter.isRegularUser())

        (vip.mBinding.recyclerView.adapter as VipGoodsAdapter).getOnItemClickListener()!!
            .onItemClick(vip.mBinding.recyclerView.adapter as VipGoodsAdapter, vip.mBinding.recyclerView, 1)
        buy(vip) { it.viewBinding.payZfbText.performClick() }
        TestApp.waitFor("alipay order") { TestApp.server.orders.size == 2 }
        assertEquals("Alipay", TestApp.server.orders["order2"]!!["channel"])
        // the Alipay SDK got the order string; offline it can only answer that the payment failed
        TestApp.waitFor("alipay answer") { TestApp.toast() == "支付失败" }
        TestApp.waitFor("both status checks") { refreshes == 2 }
        assertEquals(2, TestApp.server.orders["order2"]!!["paytype"])
        assertFalse(UserCenter.isVip())

        // markPaid changes only the server; checkPayResult then queries it, giving the third
        // refresh and a VIP user.
        TestApp.server.markPaid("order2")
        vip.viewModel.checkPayResult("order2")
        TestApp.waitFor("vip") { refreshes == 3 && UserCenter.isVip() }
        assertTrue(UserCenter.isRegularUser())
        // Once the user is VIP the info line switches to the expiry text.
        TestApp.waitFor("expiry shown") { vip.mBinding.userVipInfoText.text.startsWith("会员到期时间：") }
    }
}
