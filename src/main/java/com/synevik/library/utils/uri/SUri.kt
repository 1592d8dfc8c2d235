package com.synevik.library.utils.uri

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A local file's Uri as the SDK passes it around.
 */
@Parcelize
class SUri(val uri: Uri) : Parcelable {
    /** The last argument is the shrunk build's default-argument mask; the callers' form is kept. */
    constructor(uri: Uri, @Suppress("UNUSED_PARAMETER") defaults: Int) : this(uri)
}
