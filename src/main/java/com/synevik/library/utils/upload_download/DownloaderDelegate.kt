package com.synevik.library.utils.upload_download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.synevik.library.utils.logger.HcLogger

/**
 * Downloads remote files into the public Downloads folder through the system's DownloadManager.
 */
class DownloaderDelegate(private val context: Context, private val logger: HcLogger) {

    /** Told when a download can't be started (the previewer's is set by DispatchingThunk k0). */
    var onError: ((Throwable) -> Unit)? = null

    /**
     * Enqueues url as fileName; notify keeps the completion notification. Returns the download id,
     * or -1 when the system refuses the request ([onError] is told why).
     */
    fun download(url: String, fileName: String, notify: Boolean): Long = try {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setNotificationVisibility(
                if (notify) DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                else DownloadManager.Request.VISIBILITY_VISIBLE
            )
        val id = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        logger.log("download $id: $url -> $fileName")
        id
    } catch (e: IllegalArgumentException) {
        onError?.invoke(e)
        -1L
    }
}
