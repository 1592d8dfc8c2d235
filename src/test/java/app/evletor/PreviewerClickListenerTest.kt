/*
 * Robolectric tests for the image previewer screen, launched with a PreviewerModel under the
 * "model" extra, or with no extra at all. Tapping the image toggles the app bar and toolbar, and
 * back finishes the screen. The download button queues a DownloadManager request titled after the
 * path's last segment. A model with a local uri is shared through a chooser instead. A refused
 * scheme or a missing model shows the "Download failed" toast.
 */
package app.evletor

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.synevik.library.R
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PreviewerClickListenerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the activity through its full lifecycle. A null model leaves the extra out rather
     * than putting a null value.
     */
    private fun launch(model: PreviewerModel?) = Robolectric.buildActivity(
        HCImagePreviewerActivity::class.java,
        Intent(app, HCImagePreviewerActivity::class.java).apply { model?.let { putExtra("model", it) } }
    ).setup().get()

    private fun lastDownloadTitle() =
        shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).let {
            // requestCount - 1 is the index of the newest request, so this reads the title of the
            // last download enqueued.
            shadowOf(it.getRequest(it.requestCount - 1L)).title.toString()
        }

    // S11
    @Test
    fun tapTogglesTheBarsAndBackFinishes() {
        val activity = launch(PreviewerModel(path = "https://cdn.example/img/cat.png"))
        activity.findViewById<View>(R.id.imageView).performClick()
        // Idles 300 ms of main-looper time so the hiding started by the tap completes before
        // visibility is read. The second tap is checked without idling, so showing the bars must
        // take effect at once.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(activity.barsShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.appBar).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar).visibility)
        activity.findViewById<View>(R.id.imageView).performClick()
        assertTrue(activity.barsShown)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.toolbar).visibility)
        activity.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun downloadsARemoteImageNamedAfterItsPath() {
        launch(PreviewerModel(path = "https://cdn.example/img/cat.png")).findViewById<View>(R.id.downloadBtn).performClick()
        // The title is the path's last segment.
        assertEquals("cat.png", lastDownloadTitle())
        launch(PreviewerModel(path = "https://cdn.example/img/")).findViewById<View>(R.id.downloadBtn).performClick()
        // A path ending in a slash has no file name, so the title falls back to digits followed by
        // .jpeg.
        assertTrue(lastDownloadTitle().matches(Regex("\\d+\\.jpeg")))
    }

    // S11: the delegate and its callback come from DispatchingThunk k0
    @Test
    fun aRefusedDownloadShowsTheError() {
        // An ftp path is refused for download, and the failure is shown as the toast.
        launch(PreviewerModel(path = "ftp://cdn.example/img/cat.png")).findViewById<View>(R.id.downloadBtn).performClick()
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharesALocalImageAndWithoutAModelShowsTheError() {
        // A model with a uri instead of a path makes the same button start a chooser. The
        // chooser's wrapped intent must carry that uri as EXTRA_STREAM.
        val uri = Uri.parse("file:///sdcard/cat.png")
        val activity = launch(PreviewerModel(uri = uri))
        activity.findViewById<View>(R.id.downloadBtn).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33, so the deprecated form is used and
        // its warning is suppressed.
        @Suppress("DEPRECATION")
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // With no model extra, the screen must still start, and pressing the button must show the
        // failure toast.
        launch(null).findViewById<View>(R.id.downloadBtn).performClick()
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }
}
