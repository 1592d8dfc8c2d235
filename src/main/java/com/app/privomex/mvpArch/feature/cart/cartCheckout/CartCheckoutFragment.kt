package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The checkout step of the cart; DispatchingThunk k2 dismisses the sheet it shows. */
class CartCheckoutFragment : Fragment() {
    var bottomSheetDialog: BottomSheetDialogFragment? = null
}
