/*
 * Robolectric tests that drive UI helpers of the help-center library inside a real
 * AppCompatActivity. DispatchingThunk invocations hide a bottom sheet and a debug view, a wheel
 * picker is flung and left to settle, a search field filters short queries, and two list fragments
 * are hosted and read row by row. JUnit builds a new test instance for each test, so every test
 * gets a fresh activity. The hosting helpers commit their fragment work synchronously, so each
 * assertion sees committed state without idling the looper.
 */
package app.evletor

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.usecases.GetConfigUseCase
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.chat_bot_views.date.HcWheelPicker
import com.synevik.library.utils.views.debug.DebugView
import com.synevik.library.utils.views.search_view.SearchFieldView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatchingThunkTest {
    /**
     * Taken through create, start and resume by setup(), so fragments and dialogs can attach to it
     * straight away.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * executePendingTransactions runs the show transaction at once, so the sheet's dialog exists
     * as soon as this returns.
     */
    private fun showSheet() = BottomSheetDialogFragment().also {
        it.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * Puts each pair into the fragment's arguments as a string list under its key. commitNow adds
     * the fragment over the content view and creates its view before returning. Measuring and
     * laying out the root RecyclerView at 480 by 800 makes the adapter's rows exist as children,
     * so getChildAt can reach them. The root view must be a RecyclerView, or the cast fails.
     */
    private fun <F : Fragment> host(fragment: F, vararg args: Pair<String, ArrayList<String>>): F {
        fragment.arguments = android.os.Bundle().apply { args.forEach { putStringArrayList(it.first, it.second) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        (fragment.view as RecyclerView).apply { measure(0, 0); layout(0, 0, 480, 800) }
        return fragment
    }

    // S15
    @Test
    fun fixedSheetAndDebugViewHide() {
        // The sheet is shown first so that the thunk's effect can be seen. Invoking kind 1 on it
        // must leave it not showing, and kind 5 on a debug view must set it GONE.
        val sheet = BottomSheetDialogFixed(activity, 0).apply { showDialog() }
        DispatchingThunk(sheet, 1)()
        assertFalse(sheet.isShowing)
        val debug = DebugView(activity)
        DispatchingThunk(debug, 5)()
        assertEquals(View.GONE, debug.visibility)
    }

    @Test
    fun wheelPickerSettlesWhereItsFlingEnds() {
        val picker = HcWheelPicker(activity).also { activity.setContentView(it) }
        picker.fling(2000)
        // Runs three seconds of queued main-looper work so the fling's scroller finishes. The
        // picker must then have moved, and it must rest exactly at the scroller's final offset.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNotEquals(0, picker.scrollY)
        assertEquals(picker.scroller.finalY, picker.scrollY)
    }

    @Test
    fun searchFieldDropsOneAndTwoCharacterQueries() {
        val searched = mutableListOf<String>()
        val field = SearchFieldView(activity).apply { onSearch = { searched += it } }
        // The four texts are set in turn. The one- and two-character texts must not reach
        // onSearch, while "abc" and the cleared field both do, so clearing the field still
        // triggers a search.
        listOf("a", "ab", "abc", "").forEach { field.binding.searchEditText.setText(it) }
        assertEquals(listOf("abc", ""), searched)
    }

    @Test
    fun preChatFormKeepsEachAnswerByField() {
        // Hosts the form with the fields Name and Email, so row 1 is the Email input and carries
        // that field name as its hint.
        val form = host(HcPreChatFragment(), "fields" to arrayListOf("Name", "Email"))
        val rows = form.view as RecyclerView
        assertEquals("Email", (rows.getChildAt(1) as EditText).hint.toString())
        (rows.getChildAt(1) as EditText).setText("ana@example.org")
        // Typing into Email alone must leave answers holding that single key, so untouched fields
        // are not recorded.
        assertEquals(mapOf("Email" to "ana@example.org"), form.answers)
    }

    @Test
    fun categoryEntriesTakeTheThemeAndOpenOnTap() {
        // Row 1 is the Refunds entry, since the titles list is given in that order.
        val details = host(HcKbCategoryDetailsFragment(), "titles" to arrayListOf("Payments", "Refunds"))
        val row = (details.view as RecyclerView).getChildAt(1) as TextView
        val colors: ColorStateList = row.textColors
        assertEquals(HcColorDelegate.defaultTextColor, colors.defaultColor)
        // The pressed state must use the configured accent colour, while the default state uses
        // the theme delegate's text colour. The 0 fallback would make this fail if the colour list
        // had no pressed entry.
        assertEquals(GetConfigUseCase().getConfig().accentColor, colors.getColorForState(intArrayOf(android.R.attr.state_pressed), 0))
        // A tap must record that row's own title as openedEntry.
        row.performClick()
        assertEquals("Refunds", details.openedEntry)
    }
}
