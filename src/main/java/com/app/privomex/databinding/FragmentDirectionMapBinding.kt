/*
 * Inflates the direction map layout and keeps its recycler view, found by id.
 */
package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.privomex.R

class FragmentDirectionMapBinding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDirectionMapBinding {
            // Inflating against parent without attaching gives the root layout params from it; the
            // next line attaches only on request, and a null parent attaches nothing.
            val root = inflater.inflate(R.layout.fragment_direction_map, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = FragmentDirectionMapBinding(root, root.findViewById(R.id.recycler_view))
    }
}
