package com.synevik.library.utils.extensions

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.synevik.library.utils.uri.SUri

object ContextExt {
    /**
     * Shows text, or the string textRes, as a toast tinted with color where the toast has a view.
     */
    fun showToast(context: Context, text: String?, textRes: Int, color: Int) {
        val toast = Toast.makeText(context, text ?: context.getString(textRes), Toast.LENGTH_SHORT)
        @Suppress("DEPRECATION")
        toast.view?.background?.setTint(color)
        toast.show()
    }
}

/** Offers the file at uri to other apps. */
fun Context.shareFile(uri: SUri, title: String? = null, mimeType: String? = null) {
    val send = Intent(Intent.ACTION_SEND)
        .setType(mimeType ?: "image/*")
        .putExtra(Intent.EXTRA_STREAM, uri.uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(send, title))
}
