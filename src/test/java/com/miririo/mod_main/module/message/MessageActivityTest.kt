/*
 * Seeds the test server with 25 notices for the signed-in user, then checks paging, opening,
 * deleting and reloading in the message list. The first load shows 20 rows and load-more brings
 * the remaining 5. Child clicks go through the adapter's listener with a bare View that carries
 * the clicked id. The screen uses that id to tell opening a row apart from deleting it.
 */
package com.miririo.mod_main.module.message

import com.miririo.mod_main.R
import com.miririo.mod_main.adapter.MessageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Filters
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    @Test
    fun pagedNoticesOpenAndDelete() {
        TestApp.server.reset()
        val user = TestApp.signIn()
        // Ids run from 1 to 25, each titled and dated by its own number, day n of January 2024.
        TestApp.server.notices[user.user_id] = (1..25).map {
            mutableMapOf<String, Any>("id" to it, "title" to "通知$it", "content" to "内容$it", "sendTime" to Filters.day(2024, 1, it))
        }.toMutableList()
        val messages = TestApp.open("/message/MessageActivity") as MessageActivity
        val adapter = messages.mBinding.recycler.adapter as MessageAdapter
        TestApp.waitFor("first page") { adapter.data.size == 20 }

        // Forces the load-more state as if the list had been scrolled to its end.
        adapter.loadMoreModule.loadMoreToLoading()
        TestApp.waitFor("second page") { adapter.data.size == 25 }
        assertEquals("通知25", adapter.data.last().title)

        // taps on a row's main part and on the delete button behind it reach the screen
        assertEquals(setOf(R.id.clMain, R.id.ivImage), adapter.getChildClickViewIds())
        // The View exists only to carry an id, since the listener tells the two actions apart by
        // view id.
        fun tap(id: Int, position: Int) = adapter.getOnItemChildClickListener()!!
            .onItemChildClick(adapter, android.view.View(messages).apply { this.id = id }, position)
        // Position 2 is the third row, id 3, so the detail shows content 内容3 dated the 3rd.
        tap(R.id.clMain, 2)
        val detail = TestApp.next() as MessageDetailActivity
        TestApp.waitFor("detail") { detail.mBinding.messageContent.text.toString() == "内容3" }
        assertEquals("2024年01月03日", detail.mBinding.dateText.text.toString())

        tap(R.id.ivImage, 2)
        TestApp.waitFor("deleted") { adapter.data.size == 24 }
        assertFalse(adapter.data.any { it.id == 3 })
        // The delete removes the notice on the server too, not just the row.
        assertFalse(TestApp.server.notices[user.user_id]!!.any { it["id"] == 3 })

        // rebuilt, the screen gets the removed id again, with no row left to remove
        val rebuilt = TestApp.recreate(messages) as MessageActivity
        val reloaded = rebuilt.mBinding.recycler.adapter as MessageAdapter
        TestApp.waitFor("reloaded") { reloaded.data.size == 20 }
        assertFalse(reloaded.data.any { it.id == 3 })
    }
}
