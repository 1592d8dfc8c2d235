/*
 * Declares the read queries for stored DAgent rows: the whole table as a list, and the number of
 * rows.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.synevik.library.repository.storage.database.models.chat.agents.DAgent

@Dao
interface AgentsDao : BaseDao<DAgent> {
    @Query("SELECT * FROM DAgent")
    suspend fun getAll(): List<DAgent>

    @Query("SELECT COUNT(*) FROM DAgent")
    suspend fun getCount(): Int
}
