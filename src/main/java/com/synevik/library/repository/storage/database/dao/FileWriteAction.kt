package com.synevik.library.repository.storage.database.dao

import androidx.sqlite.SQLiteConnection
import com.synevik.library.repository.storage.database.models.chat.files.DFile

// kind 0 updates the file, any other kind inserts it and returns the row id
class FileWriteAction(
    val dao: FilesDao_Impl,
    val file: DFile,
    val kind: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(p1: SQLiteConnection): Any? {
        return when (kind) {
            0 -> {
                // The update's result is dropped and Unit returned, so kind 0 gives callers no
                // affected-row count.
                dao.__updateAdapterOfDFile.handle(p1, file)
                Unit
            }
            else -> dao.__insertAdapterOfDFile.insertAndReturnId(p1, file)
        }
    }
}
