/*
 * Declares the Koin modules that wire the library's storage, database, network, socket, chat,
 * metrics and logging objects and its view models, plus helpers that build the shared OkHttp
 * client and Retrofit services. Most bindings are singles, created on first request and reused.
 * The pre-chat delegate, the customer notifications helper and the metrics delegate are factories
 * that build a new object on each request. Definitions find each other lazily by type through
 * get(), so the order in which modules are listed does not matter. However, every requested type
 * must be bound in some loaded module, or resolution throws at first use.
 */
@file:JvmName("ModuleKt")

package com.synevik.library.di

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.synevik.library.BuildConfig
import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.models.mappers.chat.ChatDataEntityToModelMapper
import com.synevik.library.repository.models.mappers.chat.DraftMessageToDraftMessageModelMapper
import com.synevik.library.repository.models.mappers.chat.MessageEntityToModelMapper
import com.synevik.library.repository.models.mappers.chat.SocketAgentMapper
import com.synevik.library.repository.models.mappers.chat.SocketChatChangedToModelMapper
import com.synevik.library.repository.models.mappers.chat.SocketMessageToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.SocketMessageToDraftMessageJsonMapper
import com.synevik.library.repository.models.mappers.messages.content.MessagePartsToContentMapper
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.repository.paging.HcPagingMediator
import com.synevik.library.repository.paging.HcPagingProvider
import com.synevik.library.repository.remote.ApiHelper
import com.synevik.library.repository.remote.ApiServiceSwitcher
import com.synevik.library.repository.remote.ClientDataProvider
import com.synevik.library.repository.remote.FilesApiServiceI
import com.synevik.library.repository.remote.HCFilesService
import com.synevik.library.repository.remote.HCRepository
import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.repository.remote.UploadsApiService
import com.synevik.library.repository.remote.interceptors.ErrorHandlerInterceptor
import com.synevik.library.repository.remote.interceptors.HostSelectionInterceptor
import com.synevik.library.repository.remote.interceptors.NotHcExceptionInterceptor
import com.synevik.library.repository.remote.messages.ChatsThresholdWarden
import com.synevik.library.repository.remote.messages.HCMessageFactory
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.socket.SocketEventsHandler
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.socket.delegates.AgentRateDelegate
import com.synevik.library.repository.socket.delegates.AgentTypingDelegate
import com.synevik.library.repository.socket.delegates.AgentUpdateDelegate
import com.synevik.library.repository.socket.delegates.CallbackChangeDelegate
import com.synevik.library.repository.socket.delegates.ChatInfoUpdatesDelegate
import com.synevik.library.repository.socket.delegates.HangUpDelegate
import com.synevik.library.repository.socket.delegates.PreChatUpdatesDelegate
import com.synevik.library.repository.socket.delegates.UserDataUpdatesDelegate
import com.synevik.library.repository.socket.delegates.UserTypingOnAppsHandler
import com.synevik.library.repository.socket.delegates.UserTypingOnInternetHandler
import com.synevik.library.repository.socket.delegates.WardenPrevBlinksDelegate
import com.synevik.library.repository.socket.delegates.WardenThresholdDelegate
import com.synevik.library.repository.socket.delegates.WardenTypingDelegate
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.HcStorageRepositoryI
import com.synevik.library.repository.storage.database.HcDatabase
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.in_memory.MemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.client.SpCustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.ui.screens.chat.delegates.DoctrinesDelegate
import com.synevik.library.ui.screens.chat.delegates.DraftsDelegate
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.PreChatDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.VisibilityDelegate
import com.synevik.library.usecases.CompressImageUseCase
import com.synevik.library.usecases.DeleteDraftMessageUseCase
import com.synevik.library.usecases.GetAgentInfoUseCase
import com.synevik.library.usecases.GetAgentUseCase
import com.synevik.library.usecases.GetAllDraftMessagesUseCase
import com.synevik.library.usecases.GetAppAccentColorUseCase
import com.synevik.library.usecases.GetAppBackgroundColorUseCase
import com.synevik.library.usecases.GetAppTextColorUseCase
import com.synevik.library.usecases.GetChatsPageUseCase
import com.synevik.library.usecases.GetConfigUseCase
import com.synevik.library.usecases.GetUserModelUseCase
import com.synevik.library.usecases.IsMessageSentUseCase
import com.synevik.library.usecases.NotifyCustomerInitializedUseCase
import com.synevik.library.usecases.ObserveAgentsUseCase
import com.synevik.library.usecases.ObserveCurrentChatUseCase
import com.synevik.library.usecases.ObserveSocketEventsUseCase
import com.synevik.library.usecases.ObserveSocketStatusUseCase
import com.synevik.library.usecases.PrepareCustomAppIdUseCase
import com.synevik.library.usecases.RateAgentUseCase
import com.synevik.library.usecases.RemoveMessageUseCase
import com.synevik.library.usecases.SendDeliveredSignalUseCase
import com.synevik.library.usecases.SetChannelIdUseCase
import com.synevik.library.usecases.StartChatUseCase
import com.synevik.library.usecases.UpdateMessageUseCase
import com.synevik.library.usecases.UpdateUnreadCountForChatUseCase
import com.synevik.library.usecases.UpsertAgentUseCase
import com.synevik.library.usecases.UpsertDraftMessageUseCase
import com.synevik.library.usecases.metrics.CloseChatRoomMetrics
import com.synevik.library.usecases.metrics.CloseChatsListMetrics
import com.synevik.library.usecases.metrics.CloseChatsListScreenMetrics
import com.synevik.library.usecases.metrics.CloseSessionMetrics
import com.synevik.library.usecases.metrics.EnterAppMetrics
import com.synevik.library.usecases.metrics.EnterCategoryMetrics
import com.synevik.library.usecases.metrics.EnterKbCenterMetrics
import com.synevik.library.usecases.metrics.ExitAppMetrics
import com.synevik.library.usecases.metrics.GetAppInfoUseCase
import com.synevik.library.usecases.metrics.GetDeviceInfoUseCase
import com.synevik.library.usecases.metrics.GetVisitedScreensUseCase
import com.synevik.library.usecases.metrics.OpenChatRoomMetrics
import com.synevik.library.usecases.metrics.OpenChatsListsMetrics
import com.synevik.library.usecases.metrics.OpenKbArticleMetrics
import com.synevik.library.usecases.metrics.OpenKbMetrics
import com.synevik.library.usecases.metrics.OpenSessionMetrics
import com.synevik.library.usecases.metrics.SendMessageMetrics
import com.synevik.library.usecases.metrics.ViewArticleMetrics
import com.synevik.library.utils.ApiValidator
import com.synevik.library.utils.AppInfoProvider
import com.synevik.library.utils.emoji.RecentEmojiManager
import com.synevik.library.utils.hcAppConfig
import com.synevik.library.utils.logger.CrashLogger
import com.synevik.library.utils.logger.FileLogWriter
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.logger.LogcatWriter
import com.synevik.library.utils.network.NetworkMonitorI
import com.synevik.library.utils.network.createNetworkMonitor
import com.synevik.library.utils.notifications.HcNotificationsHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

var defaultPackagePrefix = "com"
/**
 * Read only when the ApiHelper single is first created, so assigning a new value after that does
 * not reach the existing helper.
 */
var fallbackPackagePrefix = "com"

/**
 * Shared infrastructure bindings. Several of them feed the single OkHttpClient that the network,
 * API and file services all reuse.
 */
val coreModule = module {
    // The raw SQLite handle is taken from the storage repository's database, so the first request
    // opens the database through its writable helper. This only works when storageRepositoryModule
    // and databaseModule are also loaded.
    single<SupportSQLiteDatabase> {
        get<HcStorageRepositoryI>().db.openHelper.writableDatabase
    }
    // The Cache type is written out while the other two get() calls infer DomainRepository and
    // Interceptor from createHttpClient's nullable parameters. Both are bound in these modules, so
    // the shared client always gets the host selection and not-Hc interceptors.
    single<OkHttpClient> { createHttpClient(get<Cache>(), get(), get()) }
    single { CrashLogger() }
    // Koin hands out this existing object instead of constructing one. chatModule binds
    // VisibilityDelegate.chatVisibilityDelegate in the same way.
    single { VisibilityDelegate.customerVisibilityDelegate }
    // Registered under the declared type of Dispatchers.IO, CoroutineDispatcher, so a get() that
    // asks for a different type, such as CoroutineContext, does not match this binding.
    single { Dispatchers.IO }
    // The cast registers the monitor under NetworkMonitorI, so consumers must request the
    // interface rather than the concrete class that createNetworkMonitor returns.
    single { createNetworkMonitor(context = get()) as NetworkMonitorI }
    single { DoctrinesDelegate() }
    // The HTTP response cache lives in the app's cache directory under hc_http_cache and is capped
    // at 10 × 1024 × 1024 = 10,485,760 bytes. OkHttp evicts old entries once that size is
    // exceeded.
    single { Cache(File(get<Context>().cacheDir, "hc_http_cache"), 10L * 1024 * 1024) }
    // This is the only Interceptor binding in these modules, and createHttpClient receives it as
    // notHcExceptionInterceptor. Another unqualified Interceptor definition would collide with it.
    single<Interceptor> { NotHcExceptionInterceptor() }
    single { Gson() }
    // Makes the hcAppConfig object injectable, for example as the config argument of the chats
    // list view model.
    single { hcAppConfig }
}

/**
 * Paging bindings. Their sources, use cases and logger are resolved by type from the other modules
 * when each single is first requested.
 */
val dataModule = module {
    single {
        // The mediator receives the GetAgentInfoUseCase single from chatModule and the shared
        // logger from loggerModule. Its local and remote sources are resolved by their parameter
        // types.
        HcPagingMediator(
            localDataSource = get(),
            remoteDataSource = get(),
            getAgentInfoUseCase = get(),
            logger = get()
        )
    }
    single {
        // Four positional arguments are resolved by type, so the order of these get() calls only
        // matters if two parameters share a type.
        HCMessageFactory(get(), get(), get(), get())
    }
    single {
        HcPagingProvider(get(), get(), get())
    }
}

/**
 * Network services all share the one OkHttpClient from coreModule, so they get its timeouts, cache
 * and interceptors.
 */
val networkModule = module {
    // File transfers use the shared client directly rather than going through Retrofit.
    single<FilesApiServiceI> { HCFilesService(get<OkHttpClient>()) }
    single<UploadsApiService> {
        // The base URL is fixed at build time from BuildConfig. Because createRetrofitService
        // returns Any, the cast restores the interface type that Koin registers.
        createRetrofitService(
            BuildConfig.API_BASE_URL,
            get(),
            get<OkHttpClient>(),
            UploadsApiService::class.java
        ) as UploadsApiService
    }
}

val socketRepositoryModule = module {
    // The single socket repository, with its one dependency resolved by type.
    single { SocketRepository(get()) }
}

val storageRepositoryModule = module {
    // A bind call registers this same instance as DraftMessagesRepositoryI. Its emoji manager,
    // database and DAOs come from the definitions below and from databaseModule.
    single {
        HcStorageRepository(
            userPrefsManager = get(),
            recentEmojiManager = get(),
            hcDatabase = get(),
            agentsDao = get(),
            draftMessagesDao = get()
        )
    } bind DraftMessagesRepositoryI::class
    // The interface binding returns the concrete single rather than building a second repository.
    // As a result, HcStorageRepositoryI, HcStorageRepository and DraftMessagesRepositoryI all
    // resolve to one object.
    single<HcStorageRepositoryI> { get<HcStorageRepository>() }
    single<CustomerRepository> {
        // Customer data is stored in the private shared preferences file hc_customer. The second
        // constructor argument is resolved by type from the other modules.
        SpCustomerRepository(get<Context>().getSharedPreferences("hc_customer", Context.MODE_PRIVATE), get())
    }
    // The in-memory store is exposed only as InMemoryRepository, so requests for MemoryRepository
    // itself find no binding.
    single<InMemoryRepository> { MemoryRepository() }
    single { RecentEmojiManager() }
    // This object reaches createHttpClient as hostSelectionInterceptor, and buildHttpClient wraps
    // it in HostSelectionInterceptor.
    single { DomainRepository() }
}

val databaseModule = module {
    single {
        // A single database instance for the process. The DAO bindings below and
        // HcStorageRepository all resolve this same object.
        HcDatabase.newInstance(get<Context>())
    }
    single {
        // DAO accessors on the shared database. HcStorageRepository receives them as agentsDao and
        // draftMessagesDao.
        get<HcDatabase>().Agents()
    }
    single {
        get<HcDatabase>().DraftMessages()
    }
}

val apiModule = module {
    single {
        // Shares the HTTP client, resolves its middle argument by type, and takes
        // fallbackPackagePrefix as it stands at creation time.
        ApiHelper(get<OkHttpClient>(), get(), fallbackPackagePrefix)
    }
}

val uploadWardenModule = module {
    // This single warden is also the uploadWarden argument of SocketEventsHandler in chatModule,
    // so both paths use the same object.
    single { UploadWarden(get(), cleanAttemptsEvery = 1f) }
}

/**
 * Each entry makes a fresh definition object and passes it the Koin scope (this) and the
 * ParametersHolder (it). Each view model's lifetime follows the Android ViewModel store of the
 * component that requests it.
 */
val viewModelModule = module {
    viewModel {
        ChatsListViewModelDefinition().invoke(this, it)
    }
    viewModel {
        HCPreChatViewModelDefinition().invoke(this, it)
    }
    viewModel {
        HcKbBaseViewModelDefinition().invoke(this, it)
    }
    viewModel {
        HcKbCategoriesViewModelDefinition().invoke(this, it)
    }
    viewModel {
        HcKbArticleViewModelDefinition().invoke(this, it)
    }
    viewModel {
        HcKbCategoryDetailsViewModelDefinition().invoke(this, it)
    }
    viewModel {
        HcKbAuthenticationViewModelDefinition().invoke(this, it)
    }
    viewModel {
        HcParseUrlViewModelDefinition().invoke(this, it)
    }
    viewModel {
        MediaPickerBottomSheetViewModelDefinition().invoke(this, it)
    }
}

val preChatModule = module {
    // As a factory, this builds a new PreChatDelegateImpl on every request, while the use cases
    // and mapper it receives are singles shared with all other consumers.
    factory(
        definition = {
            PreChatDelegateImpl(
                startChatUseCase = get(),
                getAppBackgroundColorUseCase = get(),
                getAppTextColorUseCase = get(),
                getAppAccentColorUseCase = get(),
                getMapper = get()
            )
        }
    )
    single { StartChatUseCase() }
    single { GetAppBackgroundColorUseCase() }
    single { GetAppTextColorUseCase() }
    single { GetAppAccentColorUseCase() }
    // Stateless-constructed helpers registered as singles, so every consumer that asks for them by
    // type gets the same instance.
    single { MessagePartsToContentMapper() }
    single { TextParsingTools() }
}

/**
 * Metric use cases. metricsModule pulls this module in through includes, so it does not need to be
 * listed on its own.
 */
val metricsDataModule = module {
    // Device info is built with one dependency resolved by type. The app info and visited screens
    // use cases take none.
    single { GetDeviceInfoUseCase(get()) }
    single { GetAppInfoUseCase() }
    single { GetVisitedScreensUseCase() }

    // Each metric use case is a single with positional arguments resolved by type. Adding a
    // constructor parameter requires adding a matching get() here, or the build fails.
    single { EnterAppMetrics(get(), get(), get(), get(), get(), get()) }
    single { OpenSessionMetrics(get(), get(), get(), get(), get()) }
    single { CloseSessionMetrics(get(), get()) }
    single { ExitAppMetrics(get()) }
    single { OpenChatsListsMetrics(get(), get()) }
    single { CloseChatsListScreenMetrics(get(), get(), get(), get()) }
    single { OpenChatRoomMetrics(get(), get(), get(), get(), get()) }
    single { CloseChatRoomMetrics(get(), get(), get(), get(), get()) }
    single { CloseChatsListMetrics(get(), get(), get(), get()) }
    single { OpenKbMetrics(get(), get()) }
    single { EnterKbCenterMetrics(get(), get(), get()) }
    single { OpenKbArticleMetrics(get(), get()) }
    single { EnterCategoryMetrics(get(), get(), get()) }
    single { ViewArticleMetrics(get(), get(), get()) }
    single { SendMessageMetrics(get(), get(), get(), get(), get(), get()) }
}

val sdkModule = module {
    // One HCRepository instance is registered under HCRepositoryI, ApiServiceSwitcher and
    // ClientDataProvider. bind adds the secondary types, so all three resolve to the same object.
    single<HCRepositoryI> { HCRepository(get(), get(), get(), get(), get(), get()) }
        .bind<ApiServiceSwitcher>()
        .bind<ClientDataProvider>()
}

/**
 * Chat use cases, mappers and socket delegates. All of them are singles, so any state a delegate
 * keeps is shared by every consumer that resolves it.
 */
val chatModule = module {
    single { ObserveAgentsUseCase() }
    single { GetAgentUseCase() }
    single { GetAgentInfoUseCase() }
    single { UpsertAgentUseCase() }
    single { RateAgentUseCase() }
    single { GetAllDraftMessagesUseCase() }
    single { UpsertDraftMessageUseCase() }
    single { DeleteDraftMessageUseCase() }
    single { GetChatsPageUseCase() }
    single { GetConfigUseCase() }
    single { GetUserModelUseCase() }
    single { NotifyCustomerInitializedUseCase() }
    single { ObserveCurrentChatUseCase() }
    single { IsMessageSentUseCase() }
    single { UpdateMessageUseCase() }
    single { RemoveMessageUseCase() }
    single { UpdateUnreadCountForChatUseCase() }
    single { ObserveSocketStatusUseCase() }
    single { ObserveSocketEventsUseCase() }
    single { SendDeliveredSignalUseCase() }
    single { ChatDataEntityToModelMapper() }
    single { MessageEntityToModelMapper() }
    single { SocketChatChangedToModelMapper() }
    single { SocketMessageToChatInfoMapper() }
    single { SocketMessageToDraftMessageJsonMapper() }
    single { DraftMessageToDraftMessageModelMapper() }
    single { SocketAgentMapper() }
    // Shared warden instance, injected into the chats list view model as chatsThresholdWarden.
    single { ChatsThresholdWarden() }
    single { UserTypingOnInternetHandler() }
    single { UserTypingOnAppsHandler() }
    single { ChatInfoUpdatesDelegate() }
    single { PreChatUpdatesDelegate() }
    single { HangUpDelegate() }
    single {
        // The drafts delegate combines the three draft use cases with the two draft mappers
        // defined above and the shared logger.
        DraftsDelegate(
            getAllDraftMessagesUseCase = get(),
            upsertDraftMessageUseCase = get(),
            deleteDraftMessageUseCase = get(),
            socketMessageToDraftMessageJsonMapper = get(),
            draftMessageToDraftMessageModelMapper = get(),
            logger = get()
        )
    }
    single {
        // Agent data from earlier signals is stored through the upsert use case after it passes
        // through the socket agent mapper, and the warden is resolved by its parameter type.
        WardenPrevBlinksDelegate(
            logger = get(),
            upsertAgentUseCase = get(),
            socketAgentMapper = get(),
            warden = get()
        )
    }
    single { CallbackChangeDelegate() }
    single {
        // Message sent checks, updates and removals are grouped here for user data events coming
        // from the socket.
        UserDataUpdatesDelegate(
            isMessageSentUseCase = get(),
            updateMessageUseCase = get(),
            removeMessageUseCase = get(),
            logger = get()
        )
    }
    single {
        // Agent typing is split across the two typing handler singles defined above.
        AgentTypingDelegate(
            userTypingOnInternetHandler = get(),
            userTypingOnAppsHandler = get()
        )
    }
    single {
        WardenTypingDelegate(getAgentUseCase = get(), warden = get())
    }
    single {
        AgentRateDelegate(rateAgentUseCase = get(), logger = get())
    }
    single {
        WardenThresholdDelegate(warden = get(), updateUnreadCountForChatUseCase = get())
    }
    single {
        AgentUpdateDelegate(
            getAgentUseCase = get(),
            upsertAgentUseCase = get(),
            socketAgentMapper = get(),
            logger = get()
        )
    }
    single {
        // Koin returns the existing chatVisibilityDelegate object on every request instead of
        // creating one here.
        VisibilityDelegate.chatVisibilityDelegate
    }
    single {
        // This handler is where all socket delegates meet. Creating it on first request forces
        // creation of every delegate, use case and mapper not yet built, including the
        // UploadWarden from uploadWardenModule, so each of those modules must be loaded.
        // disabledProvider is resolved by type from elsewhere.
        SocketEventsHandler(
            chatInfoUpdatesDelegate = get(),
            preChatUpdatesDelegate = get(),
            uploadWarden = get(),
            wardenPrevBlinksDelegate = get(),
            callbackChangeDelegate = get(),
            userDataUpdatesDelegate = get(),
            agentTypingDelegate = get(),
            wardenTypingDelegate = get(),
            hangUpDelegate = get(),
            agentRateDelegate = get(),
            wardenThresholdDelegate = get(),
            agentUpdateDelegate = get(),
            disabledProvider = get(),
            sendDeliveredSignalUseCase = get(),
            gson = get(),
            socketMessageToChatInfoMapper = get(),
            logger = get()
        )
    }
}

val customerNotificationsModule = module {
    // A qualified factory: callers must ask with named("customer"), and each request builds a new
    // helper. An unqualified get<HcNotificationsHelper>() does not find this binding.
    factory(
        qualifier = named("customer"),
        definition = {
            HcNotificationsHelper(setChannelIdUseCase = get(), logger = get())
        }
    )
    single { SetChannelIdUseCase() }
}

val loggerModule = module {
    // Koin resolves the two writers lazily, so it does not matter that their definitions come
    // after this one. ioContext is resolved by its declared parameter type.
    single { HcLogger(ioContext = get(), logcatWriter = get(), fileWriter = get()) }
    single { LogcatWriter() }
    // The file writer's single dependency is resolved by type when the logger is first created.
    single { FileLogWriter(get()) }
}

val metricsModule = module {
    // Loading metricsModule also loads every metric use case from metricsDataModule.
    includes(metricsDataModule)

    factory {
        // A new MetricsDelegateImpl is built on each request, but its fifteen use cases are the
        // shared singles from metricsDataModule, so separate delegates report through the same use
        // case objects.
        MetricsDelegateImpl(
            enterAppUseCase = get(),
            openSessionUseCase = get(),
            closeSessionUseCase = get(),
            exitAppUseCase = get(),
            openChatsListUseCase = get(),
            closeChatsListScreenUseCase = get(),
            openChatRoomUseCase = get(),
            closeChatRoomUseCase = get(),
            closeChatsListUseCase = get(),
            openKbUseCase = get(),
            enterKbCenterUseCase = get(),
            openKbArticleUseCase = get(),
            enterCategoryUseCase = get(),
            viewArticleUseCase = get(),
            sendMessageUseCase = get()
        )
    }
}

val utilsModule = module {
    single {
        // The app info provider reuses the shared Gson and the three utility singles defined right
        // after it.
        AppInfoProvider(
            gson = get(),
            prepareCustomAppIdUseCase = get(),
            apiValidator = get(),
            compressImageUseCase = get()
        )
    }
    single { PrepareCustomAppIdUseCase() }
    single { ApiValidator() }
    single { CompressImageUseCase() }
}

/**
 * Builds a new Retrofit instance on each call, with Gson conversion over the given client, and
 * returns the proxy for service typed as Any, so callers must cast it. Retrofit's baseUrl throws
 * IllegalArgumentException when the URL's path does not end in a slash.
 */
fun createRetrofitService(baseUrl: String, gson: Gson, client: OkHttpClient, service: Class<*>): Any {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
        .create(service)
}

/**
 * Delegates to buildHttpClient without an authenticator, so clients made here never have one. A
 * null interceptor argument skips the matching interceptor.
 */
fun createHttpClient(
    cache: Cache,
    hostSelectionInterceptor: DomainRepository? = null,
    notHcExceptionInterceptor: Interceptor? = null
): OkHttpClient {
    return buildHttpClient(
        cache = cache,
        hostSelectionInterceptor = hostSelectionInterceptor,
        notHcExceptionInterceptor = notHcExceptionInterceptor,
    )
}

fun buildHttpClient(
    cache: Cache,
    hostSelectionInterceptor: DomainRepository?,
    notHcExceptionInterceptor: Interceptor?,
    authenticator: Authenticator? = null
): OkHttpClient {
    // Connect and read timeouts are three minutes each, failed connections are retried, and all
    // clients built here share the cache passed in.
    return OkHttpClient.Builder().apply {
        connectTimeout(3, TimeUnit.MINUTES)
        readTimeout(3, TimeUnit.MINUTES)
        // The ping interval applies only to HTTP/2 and web socket connections. A missed pong
        // within the interval fails the connection.
        pingInterval(3, TimeUnit.MINUTES)
        retryOnConnectionFailure(true)
        cache(cache)
        // Application interceptors run in the order they are added: host selection first, then the
        // not-Hc interceptor, then ErrorHandlerInterceptor, and the optional body logger last. The
        // logger therefore sees requests as the earlier interceptors left them.
        hostSelectionInterceptor?.let {
            addInterceptor(HostSelectionInterceptor(it))
        }
        // The authenticator is set only when one is passed. createHttpClient never passes one.
        authenticator?.let { authenticator(it) }
        notHcExceptionInterceptor?.let {
            addInterceptor(it)
        }
        // Added on every client regardless of the optional arguments, after the host selection and
        // not-Hc interceptors.
        addInterceptor(ErrorHandlerInterceptor())
        // Full request/response bodies are logged only when logging is enabled
        if (hcAppConfig.isLoggingEnabled()) {
            // Level.BODY logs headers and full bodies of every call. The flag is read once, when
            // the client is built, so the shared single client keeps the logging choice made at
            // its creation.
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            addInterceptor(httpLoggingInterceptor)
        }
    }.build()
}
