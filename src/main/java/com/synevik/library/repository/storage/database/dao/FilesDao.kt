/*
 * Declares storage of DFile records keyed by uri. Files can be looked up by uri or by cdnName, and
 * updateStatus rewrites the status of a stored file.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.synevik.library.repository.storage.database.models.chat.files.DFile

@Dao
interface FilesDao {
    /**
     * With REPLACE, a row that conflicts with the new one is removed first, and the returned Long
     * is the id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(file: DFile): Long

    @Update
    suspend fun update(file: DFile)

    @Query("SELECT * FROM DFile WHERE uri = :uri")
    suspend fun getByUri(uri: String): DFile?

    @Query("SELECT * FROM DFile WHERE cdnName = :cdnName")
    suspend fun getByCdnName(cdnName: String): DFile?

    // Loads the stored file and writes it back with the new status; does nothing if the uri is unknown.
    @Transaction
    suspend fun updateStatus(uri: String, status: DFile.Status) {
        // The read and the write share one transaction here, so no other write can happen between
        // them.
        getByUri(uri)?.let {
            it.status = status
            update(it)
        }
    }

    /**
     * Returns one row id per file, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(files: List<DFile>): List<Long>
}
