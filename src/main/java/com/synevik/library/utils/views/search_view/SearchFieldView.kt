package com.synevik.library.utils.views.search_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import app.evletor.DispatchingThunk
import com.synevik.library.databinding.HcViewSearchFieldBinding

/** A search field: each edit hands the query to [l] through DispatchingThunk k12. */
class SearchFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val c = HcViewSearchFieldBinding.inflate(LayoutInflater.from(context), this)

    /** Gets each query that is searched. */
    var l: ((String) -> Unit)? = null

    init {
        c.e.doAfterTextChanged { DispatchingThunk(this, 12)() }
    }
}
