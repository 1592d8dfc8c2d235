package app.evletor

import android.view.View
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.fadeOut
import com.synevik.library.utils.extensions.shareFile
import com.synevik.library.utils.theme_controller.HcColorDelegate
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

                // activity.barsShown is read before it is flipped, so each tap runs the opposite animation
                // to the one before. Both views must exist, or !! throws.
                if (activity.barsShown) {
                    footer!!.fadeOut(250L)
                    actionBar!!.fadeOut(250L)
                } else {
                    footer!!.fadeIn(250L)
                    actionBar!!.fadeIn(250L)
                }

                activity.barsShown = !activity.barsShown
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Downloads a remote image, otherwise shares the local one
                val model = activity.intent.getParcelableExtra<PreviewerModel?>("model")
                // A missing "model" extra shows the download-error toast and does nothing else.
                if (model == null) {
                    ContextExt.showToast(
                        activity,
                        null,
                        app.privomex.R.string.chat_toast_download_error,
                        HcColorDelegate.defaultTextColor
                    )
                    return
                }

                when {
                    // A remote path takes priority over a Uri, and a Uri over an SUri.
                    model.path != null -> {
                        val path = model.path ?: return
                        val fileNameWithExtension = path.substringAfterLast("/")
                        // When the segment after the last "/" is blank, the file is named
                        // from the current time in milliseconds plus ".jpeg".
                        val fileName = (if (fileNameWithExtension.isBlank()) "${System.currentTimeMillis()}.jpeg" else fileNameWithExtension) ?: path.substringAfterLast("/")
                        (activity.downloader.value as DownloaderDelegate).download(path, fileName, true)
                    }
                    model.uri != null -> {
                        val uri = model.uri ?: return
                        activity.shareFile(SUri(uri))
                    }
                    model.sUri != null -> {
                        val sUri = model.sUri ?: return
                        activity.shareFile(sUri)
                    }
                }
            }
        }
    }
}
