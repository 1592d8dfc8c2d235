package com.synevik.library.ui.models.preview

import android.net.Uri
import android.os.Parcelable
import com.synevik.library.utils.uri.SUri
import kotlinx.parcelize.Parcelize

/**
 * The image the previewer shows: a remote path (e), or a local file as a Uri (f) or SUri (g).
 */
@Parcelize
class PreviewerModel(
    val e: String? = null,
    val f: Uri? = null,
    val g: SUri? = null
) : Parcelable
