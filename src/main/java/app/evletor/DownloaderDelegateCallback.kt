package app.evletor

import android.graphics.Color
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.extensions.ContextExt

/** The previewer's download callback (DispatchingThunk k0): a refused download shows the error toast. */
class DownloaderDelegateCallback(val activity: HCImagePreviewerActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ContextExt.g(activity, null, app.privomex.R.string.chat_toast_download_error, Color.parseColor("#FF1D1D26"), 21)
    }
}
