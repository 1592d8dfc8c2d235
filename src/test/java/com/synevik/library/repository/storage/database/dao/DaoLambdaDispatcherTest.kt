/*
 * Drives the DAO lambda classes directly and checks each kind's result for fixed inputs. A
 * DaoLambdaDispatcher takes an integer kind that selects its behavior, and invoke takes a single
 * argument. The tests group the kinds by what they return.
 */
package com.synevik.library.repository.storage.database.dao

import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.messages.MessageModel
import java.io.File
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoLambdaDispatcherTest {
    private fun run(kind: Int, p: Any?) = DaoLambdaDispatcher(kind).invoke(p)

    // S13
    @Test
    fun chatAndMessageMatching() {
        // Kind 6 is true only for a chat created by a customer message; kind 7 returns the chat's
        // id, 4.
        assertEquals(true, run(6, ChatData(4, ChatData.CreatedWith.CUSTOMER_MESSAGE)))
        assertEquals(false, run(6, ChatData(4, ChatData.CreatedWith.AGENT_MESSAGE)))
        assertEquals(4, run(7, ChatData(4, ChatData.CreatedWith.AGENT_MESSAGE)))
        // MessageOutQuery matches a message by its cid.
        assertEquals(true, MessageOutQuery("c1", 2).invoke(MessageModel("c1")))
        assertEquals(false, MessageOutQuery("c1", 2).invoke(MessageModel("c2")))
    }

    // S16
    @Test
    fun textHelpers() {
        val zone = TimeZone.getDefault()
        // The text depends on zone and locale, so both are fixed here, and the zone is restored
        // afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        try {
            // 3,605,000 ms after the epoch is 01:00:05 in UTC, which opens the text.
            assertEquals("01:00:05 01:01 ", run(5, 3_605_000L))
        } finally {
            TimeZone.setDefault(zone)
        }
        // Kind 8 wraps group 1 of the match in a makeItScroll call, using an empty string when
        // that group is absent; kind 11 returns the whole match.
        assertEquals("javascript:makeItScroll('sec2');", run(8, Regex("#(\\w+)").find("go#sec2")!!))
        assertEquals("javascript:makeItScroll('');", run(8, Regex("#(\\w+)?").find("#")!!))
        assertEquals("#sec2", run(11, Regex("#(\\w+)").find("go#sec2")!!))
    }

    // L2
    @Test
    fun serializerLookups() {
        // Kind 21 gives String's built-in serializer, a polymorphic one for an interface, and null
        // for a class without one; kind 22 gives the nullable form.
        assertEquals("kotlin.String", (run(21, String::class) as KSerializer<*>).descriptor.serialName)
        assertTrue(run(21, Runnable::class) is PolymorphicSerializer<*>)
        assertNull(run(21, File::class))
        assertTrue((run(22, String::class) as KSerializer<*>).descriptor.isNullable)
        assertNull(run(22, File::class))
    }

    // L6, L7
    @Test
    fun koinClassNameAndDispatcherLookups() {
        assertEquals("java.lang.String", run(26, String::class))
        // Kind 18 passes Unconfined through but gives null for a CoroutineName; kind 19 gives null
        // for Unconfined but passes an executor-backed dispatcher.
        assertSame(Dispatchers.Unconfined, run(18, Dispatchers.Unconfined))
        assertNull(run(18, CoroutineName("x")))
        assertNull(run(19, Dispatchers.Unconfined))
        val executor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        assertSame(executor, run(19, executor))
        executor.close()
    }

    // L11
    @Test
    fun plainValues() {
        // Each of these kinds returns Unit for any exception.
        listOf(9, 10, 12, 13, 15, 23, 24, 25).forEach { assertEquals(Unit, run(it, Exception("x"))) }
        assertTrue(run(16, null) as Boolean)
        assertFalse(run(16, 1) as Boolean)
        assertEquals("same", run(20, "same"))
        try {
            // Kind 17 throws NullPointerException on a string, so reaching the next line fails the
            // test.
            run(17, "x")
            throw AssertionError("kind 17 returned")
        } catch (expected: NullPointerException) {
        }
    }
}
