package com.synevik.library.utils.views.optroundcardview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * A card whose corners are rounded one by one.
 */
class HcOptRoundCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    /** Rounds the chosen corners with the card's radius and squares the others. */
    fun setRoundedCorners(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        val r = radius
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(if (topLeft) r else 0f)
            .setTopRightCornerSize(if (topRight) r else 0f)
            .setBottomLeftCornerSize(if (bottomLeft) r else 0f)
            .setBottomRightCornerSize(if (bottomRight) r else 0f)
            .build()
    }
}
