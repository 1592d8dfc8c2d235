/*
 * Resolves a wide sample of bindings from the running Koin graph to show each one can be built. It
 * then checks how some of them are scoped and how the HTTP client is configured. A bare get passes
 * simply by not throwing. The asserts fix which instances are shared across types, which are made
 * anew on each request, and the client's interceptor order and timings.
 */
package com.synevik.library.di

import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.remote.ApiHelper
import com.synevik.library.repository.remote.interceptors.ErrorHandlerInterceptor
import com.synevik.library.repository.remote.interceptors.HostSelectionInterceptor
import com.synevik.library.repository.remote.interceptors.NotHcExceptionInterceptor
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.database.HcDatabase
import com.synevik.library.repository.storage.database.dao.AgentsDao
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HCPreChatViewModel
import com.synevik.library.ui.screens.chat.delegates.PreChatDelegateImpl
import com.synevik.library.ui.screens.chats_list.HcChatsListViewModel
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheetViewModel
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleViewModel
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesViewModel
import com.synevik.library.ui.screens.knowledge_base.restrictions.HcKbAuthenticationViewModel
import com.synevik.library.ui.screens.url.HcParseUrlViewModel
import com.synevik.library.utils.notifications.HcNotificationsHelper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkGraphTest {
    // S10
    @Test
    fun initStartsTheWholeGraph() {
        // GlobalContext.get throws when no Koin application has been started, so the graph must
        // already be up when this test runs; the test never starts it.
        val koin = GlobalContext.get()

        koin.get<HcChatsListViewModel>()
        koin.get<HCPreChatViewModel>()
        koin.get<HcKbBaseViewModel>()
        koin.get<HcKbCategoriesViewModel>()
        koin.get<HcKbArticleViewModel>()
        // Beyond being built, this view model must come with its config use case injected.
        assertNotNull(koin.get<HcKbCategoryDetailsViewModel>().getConfigUseCase)
        koin.get<HcKbAuthenticationViewModel>()
        koin.get<HcParseUrlViewModel>()
        koin.get<MediaPickerBottomSheetViewModel>()
        koin.get<ApiHelper>()
        // The notifications helper is registered under the "customer" qualifier, so a get without
        // it would not find this binding.
        koin.get<HcNotificationsHelper>(named("customer"))

        val db = koin.get<HcDatabase>()
        koin.get<AgentsDao>()
        koin.get<DraftMessagesDao>()
        // The storage repository must hold the same database instance the graph hands out, not a
        // second one.
        assertSame(db, koin.get<HcStorageRepository>().db)
        // One repository object serves both its own type and the draft messages interface.
        assertSame(koin.get<HcStorageRepository>(), koin.get<DraftMessagesRepositoryI>())
        // Two requests give two delegates, so this one is created anew on each get.
        assertNotSame(koin.get<PreChatDelegateImpl>(), koin.get<PreChatDelegateImpl>())

        val client = koin.get<OkHttpClient>()
        // OkHttp runs application interceptors in list order, so host selection acts on a request
        // before the other two do.
        assertEquals(
            listOf(HostSelectionInterceptor::class, NotHcExceptionInterceptor::class, ErrorHandlerInterceptor::class),
            client.interceptors.map { it::class }
        )
        // Each of the three timings is 180,000 ms, that is 180 seconds.
        assertEquals(180_000, client.connectTimeoutMillis)
        assertEquals(180_000, client.readTimeoutMillis)
        assertEquals(180_000, client.pingIntervalMillis)
        assertTrue(client.retryOnConnectionFailure)
        assertNotNull(client.cache)
    }
}
