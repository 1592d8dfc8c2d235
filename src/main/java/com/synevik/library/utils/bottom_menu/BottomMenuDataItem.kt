package com.synevik.library.utils.bottom_menu

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.synevik.library.R
import kotlinx.parcelize.Parcelize

/**
 * An entry is either a predefined action, where forAction fills iconRes and titleRes, or a custom
 * entry with a label and an id. id defaults to -1 when unset.
 */
@Parcelize
class BottomMenuDataItem(
    var iconRes: Int? = null,
    var titleRes: Int? = null,
    val label: String? = null,
    var action: Action = Action.COPY,
    val id: Int = -1,
    val tag: String? = null,
    var data: Bundle = Bundle(0)
) : Parcelable {

    companion object {
        /** Shortcut for creating a menu item with the given [id], icon resource and text label. */
        fun create(id: Int, @DrawableRes iconRes: Int? = null, label: String? = null): BottomMenuDataItem {
            return BottomMenuDataItem(
                iconRes = iconRes,
                label = label,
                id = id
            )
        }

        /** A shortcut for creating and setting up a menu item for one of the predefined actions,
        * such as copying a message, sharing a link, ending a chat and so on.*/
        fun forAction(action: Action): BottomMenuDataItem {
            // Starts from the defaults, then overwrites icon, title and action for the requested
            // action.
            val item = BottomMenuDataItem()

            when(action) {
                // Several actions share one icon, for example all link-copy variants use
                // ic_hc_attach. They are distinguished by their title resource and by action.
                Action.COPY -> {
                    item.iconRes = R.drawable.ic_hc_copy
                    item.titleRes = R.string.hc_drawer_item_copy
                }
                Action.COPY_MESSAGE_TEXT -> {
                    item.iconRes = R.drawable.ic_hc_copy
                    item.titleRes = R.string.hc_drawer_item_copy_text
                }
                Action.EDIT -> {
                    item.iconRes = R.drawable.ic_hc_pen
                    item.titleRes = R.string.hc_drawer_item_edit
                }
                Action.COPY_LINK -> {
                    item.iconRes = R.drawable.ic_hc_attach
                    item.titleRes = R.string.hc_drawer_item_copy_link
                }
                Action.COPY_ARTICLE_LINK -> {
                    item.iconRes = R.drawable.ic_hc_attach
                    item.titleRes = R.string.hc_drawer_item_copy_article_link
                }
                Action.COPY_FILE_LINK -> {
                    item.iconRes = R.drawable.ic_hc_attach
                    item.titleRes = R.string.hc_drawer_item_copy_file_link
                }
                Action.COPY_IMAGE_LINK -> {
                    item.iconRes = R.drawable.ic_hc_attach
                    item.titleRes = R.string.hc_drawer_item_copy_image_link
                }
                Action.COPY_VIDEO_LINK -> {
                    item.iconRes = R.drawable.ic_hc_attach
                    item.titleRes = R.string.hc_drawer_item_copy_video_link
                }
                Action.OPEN_LINK -> {
                    item.iconRes = R.drawable.ic_hc_open_link
                    item.titleRes = R.string.hc_drawer_item_open_link
                }
                Action.OPEN_PREVIEW_IMAGE -> {
                    item.iconRes = R.drawable.ic_hc_open_image
                    item.titleRes = R.string.hc_drawer_item_open_image
                }
                Action.OPEN_FILE_PICKER -> {
                    item.iconRes = R.drawable.ic_hc_attach_all
                    item.titleRes = R.string.hc_drawer_item_attach_file
                }
                Action.OPEN_IMAGE_PICKER -> {
                    item.iconRes = R.drawable.ic_hc_image
                    item.titleRes = R.string.hc_drawer_item_attach_photo
                }
                Action.OPEN_CAMERA -> {
                    item.iconRes = R.drawable.ic_hc_photo
                    item.titleRes = R.string.hc_drawer_item_take_photo
                }
                Action.DOWNLOAD_FILE -> {
                    item.iconRes = R.drawable.ic_hc_download
                    item.titleRes = R.string.hc_btn_download
                }
                Action.DOWNLOAD_IMAGE -> {
                    item.iconRes = R.drawable.ic_hc_image
                    item.titleRes = R.string.hc_drawer_item_download_image
                }
                Action.SHARE -> {
                    item.iconRes = R.drawable.ic_hc_share
                    item.titleRes = R.string.hc_share
                }
                Action.END_CHAT -> {
                    item.iconRes = R.drawable.ic_hc_end_chart
                    item.titleRes = R.string.hc_drawer_item_end_chat
                }
                Action.CANCEL_SENDING -> {
                    item.iconRes = R.drawable.ic_hc_close
                    item.titleRes = R.string.hc_drawer_item_cancel_sending_label
                }
                Action.RETRY -> {
                    item.iconRes = R.drawable.ic_hc_repeat
                    item.titleRes = R.string.hc_drawer_item_retry
                }
                Action.DEBUG -> {
                    item.iconRes = R.drawable.ic_hc_debug
                    item.titleRes = R.string.hc_drawer_item_debug
                }
            }

            // Set after the switch so the item always carries the requested action, which
            // Menu.Builder uses to drop duplicates.
            item.action = action
            return item
        }
    }

    /**
     * Each constant has a matching branch in forAction. A new constant needs its own icon and
     * title there to show more than an empty entry.
     */
    enum class Action {
        /** default value for items created without an action */ COPY,
        /** default action of copying text message*/ COPY_MESSAGE_TEXT,
        /** default action of editing message*/ EDIT,
        /** default action of copying links */ COPY_LINK,
        /** default action of copying article links */ COPY_ARTICLE_LINK,
        /** default action of copying file links */ COPY_FILE_LINK,
        /** default action of copying image links */ COPY_IMAGE_LINK,
        /** default action of copying video links */ COPY_VIDEO_LINK,
        /** default action of opening some url */ OPEN_LINK,
        /** default action of opening a message image in the preview mode */ OPEN_PREVIEW_IMAGE,
        /** default action of selecting file from the device */ OPEN_FILE_PICKER,
        /** default action of selecting image from the device */ OPEN_IMAGE_PICKER,
        /** default action of opening camera */ OPEN_CAMERA,
        /** default action of downloading file */ DOWNLOAD_FILE,
        /** default action of downloading image */ DOWNLOAD_IMAGE,
        /** default action of sharing link */ SHARE,
        /** default action of closing chat */ END_CHAT,
        /** default action of cancelling pending message */ CANCEL_SENDING,
        /** default action of retrying to send message */ RETRY,
        /** debug action */ DEBUG
    }
}
