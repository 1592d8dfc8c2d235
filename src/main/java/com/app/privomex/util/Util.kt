package com.app.foodmandu.util

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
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

    @JvmStatic
    fun hideProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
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
