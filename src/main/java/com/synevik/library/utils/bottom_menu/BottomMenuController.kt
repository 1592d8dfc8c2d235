/*
 * Builds and shows a bottom-sheet action menu. Builder collects colors, typefaces, a listener and
 * a Menu, and the controller copies those settings once when it is constructed. show() inflates
 * the layout through createView, fills a RecyclerView with the menu's items through
 * BottomMenuAdapter, and expands the sheet when the dialog appears. Tapping an item reports it to
 * the Listener and then dismisses the dialog, and the close button dismisses it too. Menu.Builder
 * produces the item list: explicit items are used when given, and otherwise a default set is
 * derived from the message type and the sending flags.
 */
package com.synevik.library.utils.bottom_menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.getContrastColor
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView
import kotlinx.parcelize.Parcelize

class BottomMenuController(builder: Builder) {

    companion object {
        private const val TAG = "BottomMenu"

        var debugMode = false
    }

    /**
     * Each setting is read from the builder once, so changing the builder after construction does
     * not affect this controller.
     */
    private val context: Context? = builder.context
    private val listener: Listener? = builder.listener
    private val adapterTint = builder.adapterTint
    private val titleColor = builder.titleColor
    private val subtitleColor = builder.subtitleColor
    private val iconColor = builder.iconColor
    private val backgroundColor = builder.backgroundColor
    private val titleTextSize = builder.titleTextSize
    private val showCloseButton = builder.showCloseButton
    private val titleTypeface = builder.titleTypeface
    /**
     * The typefaces fall back in a chain. The header uses headerTypeface, then titleTypeface. The
     * subtitle uses subtitleTypeface, then headerTypeface, then titleTypeface, and it stays null
     * only when all three are null.
     */
    private val headerTypeface = builder.headerTypeface ?: builder.titleTypeface
    private val subtitleTypeface =
        builder.subtitleTypeface ?: builder.headerTypeface ?: builder.titleTypeface
    private val menu = builder.menu

    /**
     * Does nothing when the menu or the context is null; only a missing menu is logged.
     */
    fun show() {
        val menuData = menu

        if (menuData == null) {
            Log.d(TAG, "Can't show bottom menu, 'cause menu data is null")
            return
        }

        val context = this.context ?: return
        val dialog = BottomSheetDialogFixed(context, R.style.BottomSheetDialog)
        // The dismiss lambda passed to createView lets both the close button and item clicks close
        // this dialog.
        val contentView = createView(context, menuData) {
            dialog.dismiss()
        }
        dialog.setContentView(contentView)
        // Forces the sheet into the expanded state once it is shown, so tall menus open fully
        // rather than at the peek height. If the Material bottom sheet view is not found, the
        // default state is kept.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setOnDismissListener { }
        dialog.showDialog()
    }

    /**
     * Inflates the menu layout and styles it. The background color fills the card, and its
     * contrast color tints the close icon and, at alpha 51 of 255 (about 20%), the header divider.
     * The view is returned without being attached; show() sets it as the dialog content.
     */
    @SuppressLint("ResourceType", "InflateParams")
    private fun createView(context: Context, menu: Menu, dismiss: () -> Unit): View {
        val inf = LayoutInflater.from(context)
        val view = inf.inflate(R.layout.bottom_sheet_menu_layout, null)

        val backgroundView = view.findViewById<HcOptRoundCardView>(R.id.backgroundView)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val headerText = view.findViewById<TextView>(R.id.headerTV)
        val titleView = view.findViewById<Group>(R.id.titleView)
        val closeBtn = view.findViewById<ImageButton>(R.id.closeBtn)
        val titleText = view.findViewById<TextView>(R.id.titleTV)
        val divider = view.findViewById<View>(R.id.header_divider)

        val primaryColor = backgroundColor
        val secondaryColor = getContrastColor(primaryColor)
        val dividerTint = ColorUtils.setAlphaComponent(secondaryColor, 51)

        // The title group is shown only for a non-blank title. The header TextView is hidden
        // separately below, so either one can appear without the other.
        titleView.visibility = if (menu.title.isNullOrBlank().not()) View.VISIBLE else View.GONE
        closeBtn.visibility = if (showCloseButton) View.VISIBLE else View.GONE

        closeBtn.setColorFilter(
            PorterDuffColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        )
        closeBtn.setOnClickListener { dismiss() }
        divider.setBackgroundColor(dividerTint)
        titleText.text = menu.title
        // The view filled from menu.title is styled with the subtitle typeface and color. The
        // header below takes the title color, headerTypeface and titleTextSize in sp.
        subtitleTypeface?.let { titleText.typeface = it }
        titleText.setTextColor(subtitleColor)

        if (menu.header.isNullOrBlank()) {
            headerText.visibility = View.GONE
        } else {
            headerText.typeface = headerTypeface
            headerText.setTextColor(titleColor)
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize.toFloat())
            headerText.text = menu.header
        }

        backgroundView.setCardBackgroundColor(primaryColor)
        // Seven dp converted to pixels. Only the two top corners are rounded, which suits a sheet
        // rising from the bottom edge.
        backgroundView.radius = dpToPx(context, 7).toFloat()
        backgroundView.setRoundedCorners(true, true, false, false)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // On a click, onActionSelected receives the item's id and action first, then
        // onItemSelected receives the whole item. The dialog is dismissed last, so both callbacks
        // run while it is still showing.
        val listener = object : BottomMenuAdapter.Listener {
            override fun onItemClick(item: BottomMenuDataItem) {
                this@BottomMenuController.listener?.onActionSelected(item.id, item.action)
                this@BottomMenuController.listener?.onItemSelected(item)
                dismiss()
            }
        }
        val adapter = BottomMenuAdapter(iconColor, adapterTint, titleTypeface, listener)
        val items = menu.items
        // The adapter's list is replaced with the menu items and refreshed before the adapter is
        // attached to the RecyclerView.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter

        return view
    }

    /**
     * Both callbacks default to no-ops, so a subclass overrides only the ones it needs.
     */
    abstract class Listener {
        open fun onActionSelected(id: Int, action: BottomMenuDataItem.Action) {}
        open fun onItemSelected(item: BottomMenuDataItem) {}
    }

    /** Main data object, required for showing menu */
    @Parcelize
    class Menu(
        val header: String?,
        val title: String?,
        val items: ArrayList<BottomMenuDataItem>
    ) : Parcelable {

        /**
         * Holds a message and several flags, which build() uses only when no explicit items were
         * given.
         */
        class Builder {
            var message: MessagePart? = null
            var header: String? = null
            var title: String? = null
            private val items = ArrayList<BottomMenuDataItem>()
            var sending = false
            var hasError = false
            var inProgress = false
            var debug = false

            fun setMenuItems(menuList: List<BottomMenuDataItem>) {
                items.clear()
                items.addAll(menuList)
                items.distinctBy { it.action }
            }

            /**
             * Returns a Menu whose items are either those passed to setMenuItems or, when that
             * list is empty, a generated default set. The Menu wraps this builder's own list, so
             * later setMenuItems calls on the same builder change the built menu's items.
             */
            fun build(): Menu {
                val title = this.title
                val header = this.header
                val messagePart = this.message
                val sending = this.sending
                val inProgress = this.inProgress
                val debug = this.debug
                val hasError = this.hasError
                val items = this.items

                // Example: an Article with a non-blank url, while sending with hasError true and
                // inProgress false, yields COPY_MESSAGE_TEXT, COPY_ARTICLE_LINK, SHARE, RETRY and
                // CANCEL_SENDING, in that order. With no message and no flags set, only
                // COPY_MESSAGE_TEXT remains.
                if (items.isEmpty()) {
                    val defaultItems = ArrayList<BottomMenuDataItem>()
                    defaultItems.add(
                        BottomMenuDataItem.forAction(BottomMenuDataItem.Action.COPY_MESSAGE_TEXT)
                    )

                    // Article, File and Image add their pair of items only when the link or path
                    // is non-blank. Video and Story add COPY_VIDEO_LINK and OPEN_LINK with no
                    // check. A null message or any other part type adds nothing here.
                    when (messagePart) {
                        is MessagePart.Article -> {
                            val url = messagePart.article.url
                            if (url.isNullOrBlank().not()) {
                                defaultItems.add(
                                    BottomMenuDataItem.forAction(BottomMenuDataItem.Action.COPY_ARTICLE_LINK)
                                )
                                defaultItems.add(
                                    BottomMenuDataItem.forAction(BottomMenuDataItem.Action.SHARE)
                                )
                            }
                        }
                        is MessagePart.File -> {
                            val path = messagePart.file.url
                            if (path.isNullOrBlank().not()) {
                                defaultItems.add(
                                    BottomMenuDataItem.forAction(BottomMenuDataItem.Action.COPY_FILE_LINK)
                                )
                                defaultItems.add(
                                    BottomMenuDataItem.forAction(BottomMenuDataItem.Action.DOWNLOAD_FILE)
                                )
                            }
                        }
                        is MessagePart.Image -> {
                            val path = messagePart.path
                            if (path.isNullOrBlank().not()) {
                                defaultItems.add(
                                    BottomMenuDataItem.forAction(BottomMenuDataItem.Action.COPY_IMAGE_LINK)
                                )
                                defaultItems.add(
                                    BottomMenuDataItem.forAction(BottomMenuDataItem.Action.DOWNLOAD_IMAGE)
                                )
                            }
                        }
                        is MessagePart.Video -> {
                            defaultItems.add(
                                BottomMenuDataItem.forAction(BottomMenuDataItem.Action.COPY_VIDEO_LINK)
                            )
                            defaultItems.add(
                                BottomMenuDataItem.forAction(BottomMenuDataItem.Action.OPEN_LINK)
                            )
                        }
                        is MessagePart.Story -> {
                            defaultItems.add(
                                BottomMenuDataItem.forAction(BottomMenuDataItem.Action.COPY_VIDEO_LINK)
                            )
                            defaultItems.add(
                                BottomMenuDataItem.forAction(BottomMenuDataItem.Action.OPEN_LINK)
                            )
                        }
                    }

                    // While sending, cancel is always offered. Retry is added only when the send
                    // failed (hasError) and is not in progress.
                    if (sending) {
                        // Retry is added before cancel, so when both appear, retry is listed
                        // first.
                        if (hasError && inProgress.not()) {
                            defaultItems.add(
                                BottomMenuDataItem.forAction(BottomMenuDataItem.Action.RETRY)
                            )
                        }
                        defaultItems.add(
                            BottomMenuDataItem.forAction(BottomMenuDataItem.Action.CANCEL_SENDING)
                        )
                    }

                    if (debug) {
                        defaultItems.add(
                            BottomMenuDataItem.forAction(BottomMenuDataItem.Action.DEBUG)
                        )
                    }

                    // keep only the first item for each action
                    val uniqueItemsSet = HashSet<BottomMenuDataItem.Action>()
                    // With the branches above, each action is added at most once, so this pass
                    // only preserves order. If an action were repeated, it would drop the later
                    // copy and keep the action at its first position.
                    val uniqueItems = ArrayList<BottomMenuDataItem>()
                    defaultItems.forEach {
                        if (uniqueItemsSet.add(it.action)) {
                            uniqueItems.add(it)
                        }
                    }

                    // The defaults are appended to the builder's own list. A second build() on the
                    // same builder therefore sees a non-empty list and skips regeneration.
                    items.addAll(uniqueItems)
                }
                return Menu(
                    title = title,
                    header = header,
                    items = items
                )
            }
        }
    }

    /**
     * The color fields default to HcColorDelegate's text and background colors. The typefaces
     * default to null, and in that case the controller's fallback chains also end at null.
     */
    class Builder(val context: Context?) {
        var listener: Listener? = null
        var adapterTint: Int = HcColorDelegate.defaultTextColor
        var titleColor: Int = HcColorDelegate.defaultTextColor
        var subtitleColor: Int = HcColorDelegate.defaultTextColor
        var iconColor: Int = HcColorDelegate.defaultTextColor
        var backgroundColor: Int = HcColorDelegate.defaultBackgroundColor
        var titleTypeface: Typeface? = null
        var headerTypeface: Typeface? = null
        var subtitleTypeface: Typeface? = null
        /**
         * titleTextSize and showCloseButton are read-only, so every menu uses a 14 sp header and
         * shows the close button.
         */
        val titleTextSize: Int = 14
        /**
         * Must be set before show(). A null menu makes show() log and return without showing a
         * dialog.
         */
        var menu: Menu? = null
        val showCloseButton: Boolean = true
    }

}
