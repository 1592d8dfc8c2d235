package com.synevik.library.utils.views.search_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import app.evletor.DispatchingThunk
import com.synevik.library.databinding.HcViewSearchFieldBinding

/** A search field: each edit hands the query to [onSearch] through DispatchingThunk k12. */
class SearchFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = HcViewSearchFieldBinding.inflate(LayoutInflater.from(context), this)

    /** Gets each query that is searched. */
    var onSearch: ((String) -> Unit)? = null

    init {
        binding.searchEditText.doAfterTextChanged { DispatchingThunk(this, 12)() }
    }
}
