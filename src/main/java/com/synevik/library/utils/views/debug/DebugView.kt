package com.synevik.library.utils.views.debug

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The SDK's debug overlay text; DispatchingThunk k5 hides it. */
class DebugView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
