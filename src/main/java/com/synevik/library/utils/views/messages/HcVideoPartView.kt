package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.databinding.HcViewVideoPartBinding

/** A message's video: its title over its thumbnail, once the [preview] is known. */
class HcVideoPartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var preview: VideoPreviewModel? = null

    val binding: HcViewVideoPartBinding = HcViewVideoPartBinding.inflate(LayoutInflater.from(context), this)
}
