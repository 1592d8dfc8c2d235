package com.synevik.library.repository.storage.database.models.kb.rating

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A customer's rating (type) of a knowledge-base article in one locale.
 */
@Entity
data class DRatingHistory(
    @PrimaryKey
    val id: Int,
    var article: Int,
    var type: Int,
    var customer: Int,
    var locale: String
)
