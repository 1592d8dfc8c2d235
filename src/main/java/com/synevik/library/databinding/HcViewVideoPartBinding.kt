/*
 * Holds the video part layout's title and thumbnail views. inflate attaches the layout to parent
 * and then binds from parent, so root is the parent itself and both views are looked up beneath
 * it.
 */
package com.synevik.library.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.synevik.library.R

/** The video part's views: [hcTitle] the title, [hcImage] the thumbnail. */
class HcViewVideoPartBinding(val root: View, val hcTitle: TextView, val hcImage: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): HcViewVideoPartBinding {
            inflater.inflate(R.layout.hc_view_video_part, parent, true)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View) = HcViewVideoPartBinding(root, root.findViewById(R.id.hc_title), root.findViewById(R.id.hc_image))
    }
}
