/*
 * Exercises ActionDispatcher against several library types: message parts, help-center views and
 * fragments, a Firebase data store and session serializer, and OkHttp's disk cache. Each
 * dispatcher is built from a target object and a number and then invoked with one argument. Each
 * test checks an observable result: the returned value, the text or bitmap on a view, a callback
 * count, or a private flag read by reflection. The file-level suppression lets the test name
 * internal declarations of those libraries, such as SessionDataSerializer and DiskLruCache. The
 * Robolectric application context backs the views and stores.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.app.foodmandu.mvpArch.feature.customLocation

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.datastore.migrations.SharedPreferencesMigration
import com.gapps.library.api.models.video.VideoPreviewModel
import com.google.firebase.datastorage.JavaDataStorage
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SessionDataSerializer
import com.google.firebase.sessions.SessionGenerator
import com.google.firebase.sessions.TimeProviderImpl
import com.google.firebase.sessions.UuidGeneratorImpl
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageFile
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcVideoPartView
import java.io.File
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.io.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ServerRule

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server
    private val context = RuntimeEnvironment.getApplication()

    // S13
    @Test
    fun messagePartsMatch() {
        val file = MessagePart.File(MessageFile(null, "a.png", "https://cdn/a.png"))
        // An image part matches a file part with the same URL but not one with a different URL,
        // and the result comes back as a Boolean.
        assertEquals(true, ActionDispatcher(MessagePart.Image("https://cdn/a.png"), 10).invoke(file))
        assertEquals(false, ActionDispatcher(MessagePart.Image("https://cdn/b.png"), 10).invoke(file))
        // A deleted-message event matches a message model with the same id, "c-1", and not one
        // with "c-2".
        assertEquals(true, ActionDispatcher(MessagesSocketDeleted("c-1"), 11).invoke(MessageModel("c-1")))
        assertEquals(false, ActionDispatcher(MessagesSocketDeleted("c-1"), 11).invoke(MessageModel("c-2")))
    }

    // S14
    @Test
    fun articleAndVideoPartsShowTheirPreview() {
        val article = HcArticlePartView(context)
        ActionDispatcher(article, 14).invoke(KbOutModel(3, "https://kb/3"))
        // The article part shows the model's URL as its text.
        assertEquals("https://kb/3", article.text.toString())

        val video = HcVideoPartView(context)
        val preview = VideoPreviewModel("https://video/1", "Tour", "https://video/1.jpg")
        ActionDispatcher(video, 15).invoke(preview)
        // With both a URL and a title, the title is shown and stays visible, and no image is set
        // straight away.
        assertEquals(Triple(preview, "Tour", View.VISIBLE), Triple(video.preview, video.binding.hcTitle.text.toString(), video.binding.hcTitle.visibility))
        assertNull(video.binding.hcImage.drawable)

        // Two previews that must take the drawn path: one with no URL, and one whose title equals
        // the string resource read here.
        for (missing in listOf(VideoPreviewModel(null, "Tour", null), VideoPreviewModel("https://video/2", context.getString(2132017464), null))) {
            val drawn = HcVideoPartView(context)
            ActionDispatcher(drawn, 15).invoke(missing)
            val bitmap = (drawn.binding.hcImage.drawable as BitmapDrawable).bitmap
            val res = context.resources
            // The drawn bitmap's width and height equal the two dimension resources in pixels, and
            // the title is hidden.
            assertEquals(res.getDimensionPixelSize(2131165539) to res.getDimensionPixelSize(2131165565), bitmap.width to bitmap.height)
            assertEquals(View.GONE, drawn.binding.hcTitle.visibility)
        }
    }

    // S15
    @Test
    fun chatScreensCallbacks() {
        var newChats = 0
        val chats = HcChatsListFragment().apply { newChatStarter = HcChatsListFragment.NewChatStarter { newChats++ } }
        // Only 140 starts a chat: 141 adds nothing, and invoking a fragment with no starter set
        // does not throw, so the count ends at 1.
        ActionDispatcher(chats, 12).invoke(140)
        ActionDispatcher(chats, 12).invoke(141)
        ActionDispatcher(HcChatsListFragment(), 12).invoke(140)
        assertEquals(1, newChats)
        val offsets = ArrayList<Float>()
        // The offset passed in reaches the scroll follower unchanged.
        ActionDispatcher(HcKbCategoryDetailsFragment().apply { scrollFollower = HcKbCategoryDetailsFragment.ScrollFollower { offsets += it } }, 13).invoke(0.5f)
        assertEquals(listOf(0.5f), offsets)
    }

    // L9
    @Test
    fun sessionStoreMigrationAndCorruption() {
        // Invoked with a context, the storage returns its migrations: exactly one, a
        // shared-preferences migration.
        val migrations = ActionDispatcher(JavaDataStorage(context, "firebase_prefs"), 8).invoke(context) as List<*>
        assertTrue(migrations.single() is SharedPreferencesMigration<*>)
        // A corruption error yields a fresh SessionData instead of a failure: index 0, a first
        // session id equal to the new session id, and no background time.
        val data = ActionDispatcher(SessionDataSerializer(SessionGenerator(TimeProviderImpl, UuidGeneratorImpl)), 9).invoke(androidx.datastore.core.CorruptionException("bad", null)) as SessionData
        assertEquals(Triple(0, data.sessionDetails.sessionId, null), Triple(data.sessionDetails.sessionIndex, data.sessionDetails.firstSessionId, data.backgroundTime))
    }

    // L10
    @Test
    fun journalErrorsAreFlagged() {
        // The cache's constructor is internal to OkHttp: it is made the way OkHttp's Cache makes it.
        val cache = DiskLruCache::class.java.constructors.single().newInstance(FileSystem.SYSTEM, File(context.cacheDir, "http"), 1, 1, 1024L, TaskRunner.INSTANCE) as DiskLruCache
        // The flag is private, so it is opened by reflection and read after the call.
        val flag = DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }
        ActionDispatcher(cache, 26).invoke(null)
        assertTrue(flag.getBoolean(cache))
    }
}
