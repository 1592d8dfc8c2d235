package com.synevik.library.repository.models.mappers.messages.utils

import android.text.SpannableString
import android.text.util.Linkify

/** Turns the SDK's plain texts into display text: web addresses become links. */
class TextParsingTools {
    fun linkify(text: String): CharSequence = SpannableString(text).also { Linkify.addLinks(it, Linkify.WEB_URLS) }
}
