/*
 * Lists a category's entry titles in a RecyclerView built in code. onCreateView takes the adapter
 * from a lazy, gives it the "titles" argument and sets it on the list; the view model comes
 * through Koin.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evletor.DispatchingThunk
import com.synevik.library.ui.screens.knowledge_base.categories.details.adapters.CategoriesDetailsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One knowledge-base category: the "titles" argument lists its entries. */
class HcKbCategoryDetailsFragment : Fragment() {
    /**
     * Koin's viewModel delegate creates or finds the HcKbCategoryDetailsViewModel, scoped to this
     * fragment, on the first read of value.
     */
    val viewModel: Lazy<Any?> = viewModel<HcKbCategoryDetailsViewModel>()

    /** The entry opened last. */
    var openedEntry: String? = null

    /** Follows the list's scroll offset (the header's elevation). */
    var scrollFollower: ScrollFollower? = null

    /**
     * Built on the first read and kept for the fragment's lifetime, so a recreated view reuses it.
     * Its value must be a CategoriesDetailsAdapter, or the cast in onCreateView throws.
     */
    private val adapter = lazy(DispatchingThunk(this, 20))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // The label picks the fragment's lazy, because a bare adapter inside apply is the
            // RecyclerView's property.
            adapter = (this@HcKbCategoryDetailsFragment.adapter.value as CategoriesDetailsAdapter).apply {
                // requireArguments throws without an arguments bundle. A missing "titles" key
                // leaves the list empty.
                titles = requireArguments().getStringArrayList("titles").orEmpty()
            }
        }

    /**
     * A fun interface, so a Kotlin lambda can be assigned to scrollFollower.
     */
    fun interface ScrollFollower {
        fun onScrolled(offset: Float)
    }
}
