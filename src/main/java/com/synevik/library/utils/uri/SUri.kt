package com.synevik.library.utils.uri

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A local file's Uri as the SDK passes it around.
 */
@Parcelize
class SUri(val uri: Uri) : Parcelable
