package app.evletor

import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.extensions.ContextExt
import com.synevik.library.utils.theme_controller.HcColorDelegate

/** The previewer's download callback (DispatchingThunk k0): a refused download shows the error toast. */
class DownloaderDelegateCallback(val activity: HCImagePreviewerActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ContextExt.showToast(activity, null, app.privomex.R.string.chat_toast_download_error, HcColorDelegate.defaultTextColor)
    }
}
