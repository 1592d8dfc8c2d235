package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The cart; DispatchingThunk k3 dismisses the sheet it shows. */
class CartFragment : Fragment() {
    var bottomSheetDialog: BottomSheetDialogFragment? = null
}
