/*
 * Inflates the send-feedback layout and keeps its views, each found once by id, for the screen
 * that shows and reads them.
 */
package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.privomex.R

/**
 * back and send are plain Views and nameHint and answer are both TextViews, so bind's argument
 * order alone ties each one to its id.
 */
class FragmentSendFeedbackBinding(
    val root: View,
    val anonymousCheck: CheckBox,
    val nameHint: TextView,
    val back: View,
    val choices: RecyclerView,
    val message: EditText,
    val send: View,
    val answer: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSendFeedbackBinding {
            // Inflates against parent so the root gets that parent's layout params, and adds it
            // below only when attachToParent is true; with a null parent nothing is added.
            val root = inflater.inflate(R.layout.fragment_send_feedback, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = FragmentSendFeedbackBinding(
            root, root.findViewById(R.id.anonymous_check), root.findViewById(R.id.name_hint), root.findViewById(R.id.back),
            root.findViewById(R.id.choices), root.findViewById(R.id.message), root.findViewById(R.id.send), root.findViewById(R.id.answer),
        )
    }
}
