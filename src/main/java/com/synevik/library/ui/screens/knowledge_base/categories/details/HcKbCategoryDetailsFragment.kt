package com.synevik.library.ui.screens.knowledge_base.categories.details

import androidx.fragment.app.Fragment

/** One knowledge-base category and its articles. */
class HcKbCategoryDetailsFragment : Fragment() {
    /** Follows the list's scroll offset (the header's elevation). */
    var e: ScrollFollower? = null

    fun interface ScrollFollower {
        fun W1(offset: Float)
    }
}
