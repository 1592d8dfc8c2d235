package com.app.foodmandu.mvpArch.feature.orderHistory

import androidx.fragment.app.Fragment

/** The user's order history; an order opens its detail. */
class OrderHistoryFragmentNew : Fragment()
