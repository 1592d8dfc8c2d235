package com.synevik.library.utils.bottom_dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The material bottom sheet dialog the SDK's menus and pickers show.
 */
class BottomSheetDialogFixed(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    fun showDialog() {
        show()
    }
}
