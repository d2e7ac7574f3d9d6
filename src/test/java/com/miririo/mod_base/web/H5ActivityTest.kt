/*
 * Checks what H5Activity does when opened through its route with url and title extras. It must
 * load that url, show that title and keep file access off in its WebView.
 */
package com.miririo.mod_base.web

import com.miririo.mod_base.router.RouterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class H5ActivityTest {
    @Test
    fun loadsTheUrlItWasGiven() {
        // The url is built from the api.base.url system property.
        val url = TestApp.server.let { System.getProperty("api.base.url") + "/App/Agreement/User" }
        RouterHelper.buildNavigator("/basic_module/H5Activity").withString("url", url).withString("title", "用户协议").navigation()
        val h5 = TestApp.next() as H5Activity
        // The web view's last loaded url must equal the url extra.
        assertEquals(url, shadowOf(h5.mBinding.webView).lastLoadedUrl)
        assertEquals("用户协议", h5.title.toString())
        // the page reads nothing from the phone's files
        assertFalse(h5.mBinding.webView.settings.allowFileAccess)
    }
}
