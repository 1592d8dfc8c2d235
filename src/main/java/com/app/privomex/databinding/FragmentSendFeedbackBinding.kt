package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.privomex.R

class FragmentSendFeedbackBinding(
    val root: View,
    val anonymousCheck: CheckBox,
    val nameHint: TextView,
    val back: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSendFeedbackBinding {
            val root = inflater.inflate(R.layout.fragment_send_feedback, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = FragmentSendFeedbackBinding(
            root, root.findViewById(R.id.anonymous_check), root.findViewById(R.id.name_hint), root.findViewById(R.id.back),
        )
    }
}
