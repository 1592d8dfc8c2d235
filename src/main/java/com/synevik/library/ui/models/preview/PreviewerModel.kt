package com.synevik.library.ui.models.preview

import android.net.Uri
import android.os.Parcelable
import com.synevik.library.utils.uri.SUri
import kotlinx.parcelize.Parcelize

/**
 * The image the previewer shows: a remote path, or a local file as a Uri or SUri.
 */
@Parcelize
class PreviewerModel(
    val path: String? = null,
    val uri: Uri? = null,
    val sUri: SUri? = null
) : Parcelable
