package com.synevik.library.repository.storage.database.converters

import androidx.room.TypeConverter
import com.synevik.library.repository.storage.database.models.chat.files.DFile

/**
 * Stores DFile.Status as lower-case text ('uploaded', ...), the form the DFile queries compare with.
 */
class Converters {
    @TypeConverter
    fun fromStatus(status: DFile.Status): String = status.name.lowercase()

    @TypeConverter
    fun toStatus(value: String): DFile.Status = Companion.toStatus(value)

    companion object {
        fun toStatus(value: String): DFile.Status = DFile.Status.valueOf(value.uppercase())
    }
}
