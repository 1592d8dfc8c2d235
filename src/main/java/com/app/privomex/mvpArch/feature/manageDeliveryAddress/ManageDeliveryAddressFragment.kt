package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import androidx.fragment.app.Fragment

/** The delivery-address list; its back action leaves through the activity. */
class ManageDeliveryAddressFragment : Fragment()
