package com.synevik.library.core.options.theme

import android.content.Context

/** Maps the legacy design themes onto the current themes; [context] resolves their colour resources. */
class LegacyThemeMapper(@JvmField val context: Context)
