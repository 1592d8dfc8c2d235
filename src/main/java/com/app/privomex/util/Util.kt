package com.app.foodmandu.util

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import androidx.core.content.ContextCompat
import app.privomex.R
import com.app.foodmandu.PrivomexApplication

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

    /** Offers the new version [message]; the user may update now or later. */
    @JvmStatic
    fun showUpdate(context: Context, message: String) = updateDialog(context, message).setCancelable(true)
        .setNegativeButton(R.string.later, null).show()

    /** Asks for the new version [message] with no way past it but updating. */
    @JvmStatic
    fun showForceUpdate(context: Context, message: String) = updateDialog(context, message).setCancelable(false).show()

    private fun updateDialog(context: Context, message: String) = AlertDialog.Builder(context).setMessage(message)
        .setPositiveButton(R.string.update) { _, _ ->
            val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            try {
                context.startActivity(store)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

    /** Whether the device has a connected network; [context] defaults to the running app. */
    @JvmStatic
    @JvmOverloads
    @Suppress("DEPRECATION")
    fun isConnected(context: Context = PrivomexApplication.instance): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** The app-wide flag that the revamp store listings are shown with (off unless set). */
    @JvmField
    var flagEnabled = false

    @JvmStatic
    fun isFlagEnabled(): Boolean = flagEnabled
}
