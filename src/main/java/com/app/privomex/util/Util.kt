package com.app.foodmandu.util

import android.app.ProgressDialog
import android.content.Context
import app.privomex.R

object Util {
    private var progressDialog: ProgressDialog? = null

    /** Shows the app's one blocking progress dialog, replacing any still shown. */
    @JvmStatic
    fun showProgressDialog(context: Context) {
        hideProgressDialog()
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.please_wait), true, false)
    }

    /** A bottom sheet is closing: the blocking progress shown over it goes with it. */
    @JvmStatic
    fun onBottomSheetDismiss() = hideProgressDialog()

    @JvmStatic
    fun hideProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }
}
