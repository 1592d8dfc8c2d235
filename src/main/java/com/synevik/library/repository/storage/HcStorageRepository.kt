/*
 * Keeps the SDK's local storage behind two interfaces: HcStorageRepositoryI and
 * DraftMessagesRepositoryI. The constructor receives the database together with two of its DAOs as
 * separate objects.
 */
package com.synevik.library.repository.storage

import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.storage.database.HcDatabase
import com.synevik.library.repository.storage.database.dao.AgentsDao
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.utils.emoji.RecentEmojiManager

interface HcStorageRepositoryI {
    /**
     * Exposes the database itself, so callers can reach every DAO through it.
     */
    val db: HcDatabase
}

/**
 * The SDK's local storage: the customer's preferences, recent emoji and the Room database.
 */
class HcStorageRepository(
    private val userPrefsManager: CustomerRepository,
    private val recentEmojiManager: RecentEmojiManager,
    private val hcDatabase: HcDatabase,
    private val agentsDao: AgentsDao,
    private val draftMessagesDao: DraftMessagesDao
) : HcStorageRepositoryI, DraftMessagesRepositoryI {
    /**
     * Returns the injected instance on each read; no second database is opened.
     */
    override val db: HcDatabase get() = hcDatabase
}
