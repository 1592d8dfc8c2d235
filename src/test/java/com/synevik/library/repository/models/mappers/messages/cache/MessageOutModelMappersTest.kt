/*
 * Round-trips one fully populated outgoing message through the cache mappers and a real database
 * row. The message is mapped to a row, inserted, read back by its cid and mapped back. The result
 * must equal the original, so any field a mapper drops or alters fails the test.
 */
package com.synevik.library.repository.models.mappers.messages.cache

import android.net.Uri
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.HcDatabase
import com.synevik.library.ui.models.messages.MessageFile
import com.synevik.library.ui.models.messages.MessagePart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageOutModelMappersTest {

    // S6
    @Test
    fun outgoingMessageSurvivesTheCacheRow() = runBlocking {
        val message = MessageOutModel(
            "subject", listOf(MessagePart.Text("hi"), MessagePart.Image("https://cdn/p.jpg")), "text",
            "customer", "12:00",
            listOf(MessagePart.File(MessageFile(Uri.parse("content://files/1"), "a.pdf", "https://cdn/a.pdf"))),
            MessageOutModel.Department(3), KbOutModel(9, "https://kb/9"), MessageOutModel.BotAnswer(2),
            1_000L, 0, 42, -1, false, true, "cid-1", 7
        )
        // The create-chat and bot-answer flags are checked on the row because they come out of the
        // mapping rather than being passed straight through.
        val row = MessageOutModelToDbMapper().map(message)
        assertTrue(row.flagCreateChat)
        assertTrue(row.flagBotAnswer)
        val db = HcDatabase.newInstance(RuntimeEnvironment.getApplication())
        db.Messages().insert(row)
        // The database is closed right after this read, so every later step works on the returned
        // row alone.
        val stored = db.Messages().getLastByCid("cid-1")!!
        db.close()
        val fromDb = MessageOutModelFromDbMapper(NContentItemToMessageContentMapper())
        assertEquals(message, fromDb.map(stored))
        // A files column holding only a blank string maps to an empty file list instead of
        // failing.
        assertEquals(emptyList<MessagePart>(), fromDb.map(stored.copy(files = " ")).files)
    }
}
