/*
 * Exercises each DAO of the Room database against a fresh instance per test, closed after each
 * one. Every test writes rows through one DAO and reads them back, covering agents, drafts, file
 * records, knowledge base history and the outgoing message queue. Some writes and lookups go
 * through action classes run by Room's performSuspending, where a trailing integer picks which
 * operation the class performs.
 */
package com.synevik.library.repository.storage.database

import androidx.room.util.performSuspending
import com.synevik.library.repository.storage.database.dao.FileByUriLookup
import com.synevik.library.repository.storage.database.dao.FileWriteAction
import com.synevik.library.repository.storage.database.dao.FilesDao_Impl
import com.synevik.library.repository.storage.database.dao.RatingHistoryLookup
import com.synevik.library.repository.storage.database.models.chat.agents.DAgent
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HcDatabaseTest {
    /**
     * Each test instance builds its own database, so rows never carry over between tests.
     */
    private val db = HcDatabase.newInstance(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    private fun agent(id: Int, name: String) = DAgent(id, "a.png", "agent", name, "en", true, false, true)

    private fun file(uri: String, cdn: String) = DFile(uri, "n", cdn, 10L, "https://cdn/$cdn", "image")

    private fun message(cid: String, chatId: Int, time: Long, createChat: Boolean = false, id: Int = 1) =
        DMessageOutModel(cid, id, null, "[]", "text", "customer", "t", null, null, null, null, time,
            0, chatId, createChat, false, false, false, null)

    // S1
    @Test
    fun agentsAreInsertedUpdatedDeletedListedAndCounted() = runBlocking {
        val dao = db.Agents()
        dao.insert(agent(1, "Ann"))
        dao.insert(agent(2, "Bob"))
        // Update replaces the row with the same id, so agent 2's name changes while the row count
        // stays at two.
        dao.update(agent(2, "Bobby"))
        assertEquals(listOf("Ann", "Bobby"), dao.getAll().sortedBy { it.id }.map { it.fullName })
        dao.delete(agent(1, "Ann"))
        assertEquals(1, dao.getCount())
    }

    // S2
    @Test
    fun draftIsSavedObservedUpdatedAndDeleted() = runBlocking {
        val dao = db.DraftMessages()
        dao.insert(DDraftMessage(7, "hel", 1L))
        // An update with null text keeps the row and clears its text rather than deleting it.
        dao.update(DDraftMessage(7, null, 2L))
        assertEquals(DDraftMessage(7, null, 2L), dao.observeByChatId(7).first())
        assertEquals(DDraftMessage(7, null, 2L), dao.getByChatId(7))
        assertEquals(1, dao.getAll().first().size)
        dao.delete(DDraftMessage(7, null, 2L))
        // Once the draft is deleted the flow emits null instead of waiting, so first() returns at
        // once.
        assertNull(dao.observeByChatId(7).first())
    }

    // S3
    @Test
    fun fileRecordsAreWrittenAndLookedUp() = runBlocking {
        val dao = db.Files()
        assertEquals(1L, dao.insert(file("u1", "c1")))
        @Suppress("UNCHECKED_CAST")
        val ids = dao.insertAll(listOf(file("u2", "c2"), null, file("u3", "c3")) as List<DFile>)
        // The null element gets -1 in its slot, while the rows around it get ids 2 and 3.
        assertEquals(listOf(2L, -1L, 3L), ids)
        dao.updateStatus("u1", DFile.Status.UPLOADED)
        // Updating an unknown uri changes nothing and does not throw.
        dao.updateStatus("unknown", DFile.Status.FAILED)
        assertEquals(DFile.Status.UPLOADED, dao.getByCdnName("c1")!!.status)
        assertNull(dao.getByUri("unknown"))
        val impl = dao as FilesDao_Impl
        // Writes run as not read-only inside a transaction. Variant 0 given an existing uri
        // replaces that row, so u2's cdn name becomes c2b, as the lookup below shows.
        performSuspending(db, false, true, FileWriteAction(impl, file("u2", "c2b"), 0))
        // Variant 1 inserts a new row and returns its id, 4, after the three earlier rows.
        assertEquals(4L, performSuspending(db, false, true, FileWriteAction(impl, file("u4", "c4"), 1)))
        assertEquals("c2b", (performSuspending(db, true, false, FileByUriLookup("u2", impl, 0)) as DFile).cdnName)
        // Lookup variant 1 gives null for u2 but finds u1, the one file whose status was set to
        // UPLOADED.
        assertNull(performSuspending(db, true, false, FileByUriLookup("u2", impl, 1)))
        assertEquals("c1", (performSuspending(db, true, false, FileByUriLookup("u1", impl, 1)) as DFile).cdnName)
    }

    // S4
    @Test
    fun knowledgeBaseRatingsAndViewsAreRecordedAndFound() = runBlocking {
        val dao = db.Kb()
        dao.insertRatingHistory(DRatingHistory(3, 10, 1, 5, "en"))
        dao.insertViewingHistory(DViewingHistory(article = 10, customer = 5, locale = "en"))
        // The same view recorded twice is kept as two rows, so the count below is 2.
        dao.insertViewingHistory(DViewingHistory(article = 10, customer = 5, locale = "en"))
        assertEquals(2, dao.getViewCountByArticle(10, 5, "en"))
        // Counts are kept per locale, so the same article and customer under "de" give 0.
        assertEquals(0, dao.getViewCountByArticle(10, 5, "de"))
        assertEquals(1, dao.getRatingCountByArticle(10, 5, "en"))
        assertEquals(listOf(DRatingHistory(3, 10, 1, 5, "en")), dao.getRatingsByArticle(10, 5, "en"))
        // Variant 0 gives the row, variant 1 the count, and variant 2 the value 3 passed as the
        // row's first field; for article 11, which has no rating, it gives null.
        assertEquals(DRatingHistory(3, 10, 1, 5, "en"), performSuspending(db, true, false, RatingHistoryLookup("en", 10, 5, 0)))
        assertEquals(1, performSuspending(db, true, false, RatingHistoryLookup("en", 10, 5, 1)))
        assertEquals(3, performSuspending(db, true, false, RatingHistoryLookup("en", 10, 5, 2)))
        assertNull(performSuspending(db, true, false, RatingHistoryLookup("en", 11, 5, 2)))
    }

    // S5
    @Test
    fun outgoingMessageQueue() = runBlocking {
        val dao = db.Messages()
        // a and b share chat 4, and b has id -1 and the earlier time 20; c has chat -1 and the
        // earliest time, 10; c and d are the create-chat messages.
        dao.insert(message("a", 4, 30L))
        dao.insert(message("b", 4, 20L, id = -1))
        dao.insert(message("c", -1, 10L, createChat = true))
        dao.insert(message("d", 5, 40L, createChat = true))
        assertEquals(30L, dao.getLastByCid("a")!!.timeMilliseconds)
        // b is returned as the oldest pending, so c is not treated as pending even though its time
        // is the earliest.
        assertEquals("b", dao.getOldestPending()!!.cid)
        assertEquals(listOf("c", "d"), dao.getCreateChatMessages().map { it.cid })
        // Removes the row whose id is -1, which leaves a as the oldest pending.
        dao.deleteWithoutId()
        assertEquals("a", dao.getOldestPending()!!.cid)
        dao.deleteCreateChatMessages()
        assertEquals(emptyList<DMessageOutModel>(), dao.getCreateChatMessages())
        dao.deleteByCid("a")
        assertNull(dao.getLastByCid("a"))
        dao.insert(message("e", 4, 50L))
        // Deleting by entity removes e, and d already went with the create-chat rows, so nothing
        // is left pending.
        dao.delete(message("e", 4, 50L))
        assertNull(dao.getOldestPending())
        dao.insert(message("f", 4, 60L))
        dao.deleteAll()
        assertNull(dao.getLastByCid("f"))
    }
}
