/*
 * Drives the feedback screen and the customer-service chat under Robolectric against the TestApp
 * test server, which setUp resets and signs into before each test. The pick helper stands in for
 * choosing a photo: it taps the last image tile, answers the picker launch with a file URI written
 * into the cache directory, and lets the result settle. The first test covers the text limit and
 * counter, the commit button's enabled state, tile margins, and the single record the server
 * stores, with the most recently picked image first. The second test checks that a chat message
 * gets the server's canned answer.
 */
package com.miririo.mod_main.module.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.miririo.mod_main.adapter.ChatAdapter
import com.miririo.mod_main.adapter.FeedbackImageAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestApp
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Before
    fun setUp() {
        // The first test reads feedback.single(), so a record left by an earlier test would make
        // it fail.
        TestApp.server.reset()
        TestApp.signIn()
    }

    private fun pick(feedback: FeedbackActivity, bytes: ByteArray) {
        val images = feedback.mBinding.recycler.adapter as FeedbackImageAdapter
        // Position data.size - 1 is the last tile, the one that starts the picker; each pick grows
        // the list, so the next call again hits the new last tile.
        images.getOnItemClickListener()!!.onItemClick(images, feedback.mBinding.recycler, images.data.size - 1)
        // receiveResult later takes this launch's intent, and Robolectric uses it to route the
        // result back to the request that started it.
        val request = shadowOf(feedback).nextStartedActivityForResult
        // The name uses the size before the result arrives, so the first pick writes pick1.jpg and
        // the second pick2.jpg, and no file is overwritten.
        val file = File(TestApp.app.cacheDir, "pick${images.data.size}.jpg").apply { writeBytes(bytes) }
        shadowOf(feedback).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The condition holds at once, so this returns after a single pass of TestApp.waitFor,
        // giving the picked image time to reach the adapter before the next step.
        TestApp.waitFor { true }
    }

    @Test
    fun textIsCutAt500AndAFullFeedbackWithTwoImagesReachesTheServer() {
        val feedback = TestApp.open("/home/FeedbackActivity") as FeedbackActivity
        assertFalse(feedback.mBinding.tvCommit.isEnabled)
        // 520 characters go in but only 500 stay, and the counter reads at its cap.
        feedback.mBinding.etContent.setText("问".repeat(520))
        assertEquals(500, feedback.mBinding.etContent.text!!.length)
        assertEquals("500/500", feedback.mBinding.tvTextCount.text.toString())
        // Emptying the text disables commit again, so contact and images alone cannot be sent.
        feedback.mBinding.etContent.setText("")
        assertFalse(feedback.mBinding.tvCommit.isEnabled)

        feedback.mBinding.etContent.setText("扫描不到微信图片")
        feedback.mBinding.etContact.setText("13900001111")
        pick(feedback, byteArrayOf(1, 2, 3))
        pick(feedback, byteArrayOf(4, 5))
        // Two picked images plus one further tile make three entries.
        assertEquals(3, (feedback.mBinding.recycler.adapter as FeedbackImageAdapter).data.size)
        // tiles keep the margin of their layout
        val tile = feedback.mBinding.recycler.getChildAt(0).layoutParams as android.view.ViewGroup.MarginLayoutParams
        // 4dp scaled by screen density and truncated to an int; at density 1.0 this is 4 px.
        assertEquals((4 * feedback.resources.displayMetrics.density).toInt(), tile.leftMargin)
        assertTrue(feedback.mBinding.tvCommit.isEnabled)
        feedback.mBinding.tvCommit.performClick()
        TestApp.waitFor("feedback stored") { TestApp.server.feedback.isNotEmpty() }
        val stored = TestApp.server.feedback.single()
        assertEquals("扫描不到微信图片", stored["content"])
        assertEquals("13900001111", stored["contact"])
        // image1 holds the bytes picked second and image2 the bytes picked first, so the newest
        // image is sent first.
        assertArrayEquals(byteArrayOf(4, 5), stored["image1"] as ByteArray)
        assertArrayEquals(byteArrayOf(1, 2, 3), stored["image2"] as ByteArray)
        // The screen finishes itself only after the submit succeeds; the toast is read after that.
        TestApp.waitFor("closed") { feedback.isFinishing }
        assertEquals("反馈成功", TestApp.toast())
    }

    @Test
    fun customerServiceAnswersASentMessage() {
        val feedback = TestApp.open("/home/FeedbackActivity") as FeedbackActivity
        feedback.mBinding.tvCustomer.performClick()
        val chat = TestApp.next() as OnLineCustomerActivity
        chat.mBinding.messageInput.setText("怎么开通会员")
        chat.mBinding.sendButton.performClick()
        val messages = (chat.mBinding.recycler.adapter as ChatAdapter).data
        // Two entries means the user's message plus one reply; the order is checked through
        // fromUser.
        TestApp.waitFor("answer") { messages.size == 2 }
        assertEquals(listOf(true, false), messages.map { it.fromUser })
        assertEquals("怎么开通会员", messages[0].message)
        // The expected reply is the server's answer stored under a key that appears inside the
        // sent text.
        assertEquals(TestApp.server.answers["会员"], messages[1].message)
        assertEquals("", chat.mBinding.messageInput.text.toString())
    }
}
