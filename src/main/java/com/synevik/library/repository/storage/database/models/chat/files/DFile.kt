package com.synevik.library.repository.storage.database.models.chat.files

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A file the customer picked for upload, keyed by its local uri; status follows the upload.
 */
@Entity
data class DFile(
    @PrimaryKey
    val uri: String,
    val name: String,
    val cdnName: String,
    val size: Long,
    val url: String,
    val type: String,
    var status: Status = Status.UPLOADING
) {
    enum class Status { UPLOADING, UPLOADED, FAILED }
}
