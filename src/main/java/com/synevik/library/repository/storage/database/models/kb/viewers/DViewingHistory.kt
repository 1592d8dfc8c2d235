package com.synevik.library.repository.storage.database.models.kb.viewers

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The default 0 makes Room treat the id as unset, so it assigns one on insert.
 */
@Entity
data class DViewingHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    var article: Int,
    var customer: Int,
    var locale: String
)
