package com.synevik.library.ui.screens.previewer_image

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.evletor.DispatchingThunk
import app.evletor.PreviewerClickListener
import com.synevik.library.R
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.utils.logger.HcLogger
import org.koin.android.ext.android.inject

/**
 * Shows one image full screen ("model" extra, a PreviewerModel) with a top and a bottom bar: a tap
 * on the image toggles the bars, the bottom bar downloads a remote image or shares a local one.
 */
class HCImagePreviewerActivity : AppCompatActivity() {

    /** The bars are shown. */
    var barsShown = true

    val logger: Lazy<Any?> = inject<HcLogger>()

    /** The DownloaderDelegate, made with its callback by DispatchingThunk k0. */
    val downloader: Lazy<Any?> = lazy(DispatchingThunk(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_activity_image_previewer)
        val image = findViewById<ImageView>(R.id.imageView)
        @Suppress("DEPRECATION")
        val model = intent.getParcelableExtra<PreviewerModel?>("model")
        (model?.uri ?: model?.sUri?.uri)?.let { image.setImageURI(it) }
        image.setOnClickListener(PreviewerClickListener(this, 0))
        findViewById<android.view.View>(R.id.backBtn).setOnClickListener(PreviewerClickListener(this, 1))
        findViewById<android.view.View>(R.id.downloadBtn).setOnClickListener(PreviewerClickListener(this, 2))
    }
}
