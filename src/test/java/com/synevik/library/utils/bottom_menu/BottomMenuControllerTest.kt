/*
 * Checks which actions a bottom menu builds by default for each message part and state, and that
 * showing it opens a sheet whose rows reach the listener. Menu.Builder turns a message part and
 * flags into items unless explicit items are set. The controller shows those items in a
 * BottomSheetDialogFixed and dismisses it after a tap. The view tests run in a real activity under
 * Robolectric and drain the main looper so posted work happens.
 */
package com.synevik.library.utils.bottom_menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageFile
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem.Action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BottomMenuControllerTest {
    /**
     * Builds a menu from the configured builder and keeps only each item's action, in order.
     */
    private fun actions(configure: BottomMenuController.Menu.Builder.() -> Unit) =
        BottomMenuController.Menu.Builder().apply(configure).build().items.map { it.action }

    // S9
    @Test
    fun defaultItemsFollowTheMessagePart() {
        assertEquals(listOf(Action.COPY_MESSAGE_TEXT, Action.COPY_ARTICLE_LINK, Action.SHARE),
            actions { message = MessagePart.Article(KbOutModel(1, "https://kb/1")) })
        assertEquals(listOf(Action.COPY_MESSAGE_TEXT, Action.COPY_FILE_LINK, Action.DOWNLOAD_FILE),
            actions { message = MessagePart.File(MessageFile(null, "a.pdf", "https://cdn/a.pdf")) })
        assertEquals(listOf(Action.COPY_MESSAGE_TEXT, Action.COPY_IMAGE_LINK, Action.DOWNLOAD_IMAGE),
            actions { message = MessagePart.Image("https://cdn/p.jpg") })
        // An image with a blank url gets only the copy-text action.
        assertEquals(listOf(Action.COPY_MESSAGE_TEXT), actions { message = MessagePart.Image(" ") })
        // A video or story with no url still gets the copy-link and open-link actions.
        assertEquals(listOf(Action.COPY_MESSAGE_TEXT, Action.COPY_VIDEO_LINK, Action.OPEN_LINK),
            actions { message = MessagePart.Video(null) })
        assertEquals(listOf(Action.COPY_MESSAGE_TEXT, Action.COPY_VIDEO_LINK, Action.OPEN_LINK),
            actions { message = MessagePart.Story(null) })
    }

    @Test
    fun sendingErrorAndDebugRulesAndExplicitItems() {
        // While sending, cancel is offered; an error adds retry before it, and debug adds a debug
        // item last.
        assertEquals(listOf(Action.COPY_MESSAGE_TEXT, Action.CANCEL_SENDING), actions { sending = true })
        assertEquals(listOf(Action.COPY_MESSAGE_TEXT, Action.RETRY, Action.CANCEL_SENDING, Action.DEBUG),
            actions { sending = true; hasError = true; debug = true })
        assertEquals(listOf(Action.SHARE, Action.SHARE), actions {
            message = MessagePart.Video(null)
            // Explicit items replace the part-based defaults entirely, and duplicates are kept.
            setMenuItems(listOf(BottomMenuDataItem.forAction(Action.SHARE), BottomMenuDataItem.forAction(Action.SHARE)))
        })
    }

    @Test
    fun showDisplaysTheSheetAndAClickReachesTheListenerThenDismisses() {
        val activity = Robolectric.buildActivity(HCImagePreviewerActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val builder = BottomMenuController.Builder(activity)
        builder.listener = object : BottomMenuController.Listener() {
            override fun onActionSelected(id: Int, action: Action) { calls += "action $id $action" }
            override fun onItemSelected(item: BottomMenuDataItem) { calls += "item ${item.label}" }
        }
        builder.menu = BottomMenuController.Menu("Header", "Title",
            arrayListOf(BottomMenuDataItem.forAction(Action.COPY), BottomMenuDataItem.create(7, label = "Custom")))
        BottomMenuController(builder).show()
        // Showing posts work to the main looper, so that work is run before the dialog is looked
        // up.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialogFixed
        assertTrue(dialog.isShowing)
        assertEquals("Header", dialog.findViewById<TextView>(R.id.headerTV)!!.text.toString())
        assertEquals("Title", dialog.findViewById<TextView>(R.id.titleTV)!!.text.toString())
        // Giving a title makes the title view visible.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.titleView)!!.visibility)
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        // A RecyclerView binds its rows only after measure and layout, so without these the view
        // holder lookups return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1000, list.measuredHeight)
        assertEquals("Copy", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.menuItemTitle).text.toString())
        // Tapping the second row, the custom item with id 7, reports action COPY with id 7 and
        // then the item itself, in that order, and closes the sheet.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("action 7 COPY", "item Custom"), calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun nullMenuShowsNothing() {
        val activity = Robolectric.buildActivity(HCImagePreviewerActivity::class.java).setup().get()
        // Clears dialogs from earlier tests, so a null latest dialog means this show opened none.
        ShadowDialog.reset()
        // The builder has no menu set, so show opens no sheet.
        BottomMenuController(BottomMenuController.Builder(activity)).show()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
