/*
 * Shows the pre-chat form as a RecyclerView built in code, with no layout file. onCreateView takes
 * the adapter from a lazy, fills its fields from the "fields" argument and sets it on the list.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evletor.DispatchingThunk
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import org.koin.android.ext.android.inject

/** The form asked before a chat starts: the "fields" argument lists its fields. */
class HcPreChatFragment : Fragment() {
    /**
     * Koin's inject resolves TextParsingTools on the first read of value, not when the fragment is
     * constructed.
     */
    val textParsingTools: Lazy<Any?> = inject<TextParsingTools>()

    /** The answers given so far, by field. */
    val answers = linkedMapOf<String, String>()

    /**
     * Built on the first read of value and kept for the fragment's lifetime, so a recreated view
     * gets the same adapter. onCreateView casts the value to PreChatFormAdapter, which throws
     * ClassCastException if it is anything else.
     */
    private val adapter = lazy(DispatchingThunk(this, 19))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside apply a bare adapter means the RecyclerView's own
            // property, not the fragment's lazy.
            adapter = (this@HcPreChatFragment.adapter.value as PreChatFormAdapter).apply {
                // requireArguments throws when the fragment has no arguments bundle. A bundle
                // without "fields" gives an empty list, so the form shows no rows.
                fields = requireArguments().getStringArrayList("fields").orEmpty()
            }
        }
}
