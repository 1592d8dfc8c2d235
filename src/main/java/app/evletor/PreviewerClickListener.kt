package app.evletor

import android.graphics.Color
import android.view.View
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.extensions.a
import com.synevik.library.utils.extensions.b
import com.synevik.library.utils.extensions.h
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.uri.SUri

/**
 * kind 0 toggles the overlays, 1 goes back, and any other value saves or shares the previewed
 * image.
 */
class PreviewerClickListener(
    val activity: HCImagePreviewerActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Toggles the two overlay views around the preview
                val actionBar = activity.findViewById<View?>(app.privomex.R.id.appBar)
                val footer = activity.findViewById<View?>(app.privomex.R.id.toolbar)

                // activity.c is read before it is flipped, so each tap runs the opposite animation
                // to the one before. Both views must exist, or !! throws.
                if (activity.c) {
                    footer!!.b(250L)
                    actionBar!!.b(250L)
                } else {
                    footer!!.h(250L)
                    actionBar!!.h(250L)
                }

                activity.c = !activity.c
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Downloads a remote image, otherwise shares the local one
                val model = activity.intent.getParcelableExtra<PreviewerModel?>("model")
                // A missing "model" extra shows the download-error toast and does nothing else.
                if (model == null) {
                    ContextExt.g(
                        activity,
                        null,
                        app.privomex.R.string.chat_toast_download_error,
                        Color.parseColor("#FF1D1D26"),
                        21
                    )
                    return
                }

                when {
                    // A remote path e takes priority over f, and f over g.
                    model.e != null -> {
                        val path = model.e ?: return
                        val fileNameWithExtension = path.substringAfterLast("/")
                        // When the segment after the last "/" is blank, the file is named
                        // from the current time in milliseconds plus ".jpeg".
                        val fileName = (if (fileNameWithExtension.isBlank()) "${System.currentTimeMillis()}.jpeg" else fileNameWithExtension) ?: path.substringAfterLast("/")
                        (activity.e.value as DownloaderDelegate).a(path, fileName, true)
                    }
                    model.f != null -> {
                        val uri = model.f ?: return
                        activity.a(SUri(uri, 62), null, null, 6)
                    }
                    model.g != null -> {
                        val sUri = model.g ?: return
                        activity.a(sUri, null, null, 6)
                    }
                }
            }
        }
    }
}
