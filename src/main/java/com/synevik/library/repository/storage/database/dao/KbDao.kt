/*
 * Records and counts knowledge-base article views and ratings. Every lookup is filtered by
 * article, customer and locale together.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/**
 * Which knowledge-base articles a customer viewed and rated, per locale.
 */
@Dao
interface KbDao {
    /**
     * A rating with an existing id replaces the old row, so rating again under the same id does
     * not raise the count.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRatingHistory(history: DRatingHistory)

    /**
     * REPLACE only matters when an id is repeated. An id generated by AUTOINCREMENT adds a new row
     * for each view.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertViewingHistory(history: DViewingHistory)

    /**
     * Returns 0 when the customer has no view of that article in that locale.
     */
    @Query("SELECT COUNT(*) FROM DViewingHistory WHERE article = :article AND customer = :customer AND locale = :locale")
    suspend fun getViewCountByArticle(article: Int, customer: Int, locale: String): Int

    /**
     * Returns an empty list when nothing matches.
     */
    @Query("SELECT * FROM DRatingHistory WHERE article = :article AND customer = :customer AND locale = :locale")
    suspend fun getRatingsByArticle(article: Int, customer: Int, locale: String): List<DRatingHistory>

    /**
     * COUNT(*) gives 0 rather than null when no rating matches.
     */
    @Query("SELECT COUNT(*) FROM DRatingHistory WHERE article = :article AND customer = :customer AND locale = :locale")
    suspend fun getRatingCountByArticle(article: Int, customer: Int, locale: String): Int
}
