/*
 * Holds the search field layout's edit text. inflate attaches the layout to parent and then binds
 * from parent, so root is the parent rather than the layout's own top view.
 */
package com.synevik.library.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.synevik.library.R

class HcViewSearchFieldBinding(val root: View, val searchEditText: EditText) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): HcViewSearchFieldBinding {
            inflater.inflate(R.layout.hc_view_search_field, parent, true)
            return bind(parent)
        }

        @JvmStatic
        fun bind(root: View) = HcViewSearchFieldBinding(root, root.findViewById(R.id.searchEditText))
    }
}
