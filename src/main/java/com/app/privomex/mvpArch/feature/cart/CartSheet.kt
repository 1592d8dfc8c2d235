/*
 * Shows a cart screen in a bottom sheet: building the sheet links the screen back to it, and once
 * the sheet's view exists the screen is added into a fresh container as a child fragment.
 */
package com.app.foodmandu.mvpArch.feature.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that shows a cart [screen], which keeps it to close it. */
class CartSheet(private val screen: BaseCartFragment) : BottomSheetDialogFragment() {
    init {
        screen.bottomSheetDialog = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped on restore, when the child fragment manager brings the screen back itself.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(view.id, screen).commit()
    }
}
