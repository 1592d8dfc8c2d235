/*
 * Holds the revamped store detail screen's views, looked up by id once when the layout is bound.
 */
package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.privomex.R

/**
 * filterCount, stickyFilterCount, items and sections are all TextViews, and filter and more are
 * both Views, so only bind's argument order ties each one to its id.
 */
class ActivityStoreDetailRevampBinding(
    @JvmField val root: View,
    @JvmField val filterCount: TextView,
    @JvmField val stickyFilterCount: TextView,
    @JvmField val items: TextView,
    @JvmField val sections: TextView,
    @JvmField val filter: View,
    @JvmField val more: View,
) {
    companion object {
        /**
         * Uses no parent, so the root's layout params are not applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityStoreDetailRevampBinding = bind(inflater.inflate(R.layout.activity_store_detail_revamp, null, false))

        @JvmStatic
        fun bind(root: View) = ActivityStoreDetailRevampBinding(
            root, root.findViewById(R.id.filter_count), root.findViewById(R.id.sticky_filter_count), root.findViewById(R.id.items),
            root.findViewById(R.id.sections), root.findViewById(R.id.filter), root.findViewById(R.id.more),
        )
    }
}
