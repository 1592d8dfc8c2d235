/*
 * Checks the in-memory repository's rules for which messages it exposes, how agents merge and what
 * a chat reset keeps. Each test uses its own repository.
 */
package com.synevik.library.repository.storage.in_memory

import com.synevik.library.ui.models.chat.HcUserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemoryRepositoryTest {

    // S7
    @Test
    fun messagesFollowTheChatFlags() {
        val repo = MemoryRepository()
        repo.setMessages(listOf("m1"))
        repo.setPendingMessages(listOf("p1"))
        // Stored messages stay hidden until showing is turned on.
        assertEquals(emptyList<Any>(), repo.getMessages())
        repo.setShowMessages(true)
        assertEquals(listOf("m1"), repo.getMessages())
        repo.setChatEnabled(false)
        // Disabling the chat hides them again, and enabling pending then exposes the pending list
        // instead.
        assertEquals(emptyList<Any>(), repo.getMessages())
        repo.setPendingEnabled(true)
        assertEquals(listOf("p1"), repo.getMessages())
    }

    @Test
    fun agentsMergeByKeyAndGoOnline() {
        val repo = MemoryRepository()
        val first = HcUserModel()
        val second = HcUserModel()
        repo.updateAgents(mapOf(1 to first, 2 to HcUserModel()))
        // Updates merge by key: key 1 stays, and key 2 now maps to the newer instance.
        repo.updateAgents(mapOf(2 to second))
        assertEquals(setOf(1, 2), repo.getAgentsFlow().value.keys)
        assertSame(second, repo.getUser(2))
        repo.setUserOnline(1, true)
        assertTrue(first.isOnline)
        // A null online state counts as offline.
        repo.setUserOnline(1, null)
        assertFalse(first.isOnline)
    }

    @Test
    fun resetChatsKeepsTheCount() {
        val repo = MemoryRepository()
        repo.setChatsCount(5)
        repo.setChatsLoading(true)
        repo.setSynced(true)
        // The reset clears loading and synced but keeps the count of 5.
        repo.resetChats()
        assertEquals(5, repo.getChatsFlow().value.count)
        assertFalse(repo.isChatsLoading())
        assertFalse(repo.isSynced())
    }
}
