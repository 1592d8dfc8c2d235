/*
 * Defines the metric classes, one per tracked event, and the three info use cases they draw on;
 * each class only keeps its dependencies as private constructor properties. Every metric takes the
 * HCRepositoryI, and all but ExitAppMetrics take a logger. Device and app info go only to
 * EnterAppMetrics and OpenSessionMetrics. The in-memory repository goes only to the chat-room open
 * and close metrics and SendMessageMetrics, and Gson only to SendMessageMetrics.
 */
package com.synevik.library.usecases.metrics

import android.content.Context
import com.google.gson.Gson
import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.utils.logger.HcLogger

// The usage metrics the SDK reports through its repository, and what they are built from.

class GetDeviceInfoUseCase(private val context: Context)
/**
 * Has no constructor parameters; among these metrics, only EnterAppMetrics and OpenSessionMetrics
 * take it.
 */
class GetAppInfoUseCase
/**
 * Nine of the metrics take it. The OpenSession, CloseSession, ExitApp, OpenChatsLists, OpenKb and
 * OpenKbArticle metrics do without it.
 */
class GetVisitedScreensUseCase

/**
 * Takes the most of the metrics: device, app and visited-screen info, plus the customer
 * repository.
 */
class EnterAppMetrics(
    private val deviceInfo: GetDeviceInfoUseCase,
    private val appInfo: GetAppInfoUseCase,
    private val visitedScreens: GetVisitedScreensUseCase,
    private val customer: CustomerRepository,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

class OpenSessionMetrics(
    private val deviceInfo: GetDeviceInfoUseCase,
    private val appInfo: GetAppInfoUseCase,
    private val customer: CustomerRepository,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

class CloseSessionMetrics(private val repository: HCRepositoryI, private val logger: HcLogger)

/**
 * The only metric built without a logger.
 */
class ExitAppMetrics(private val repository: HCRepositoryI)

class OpenChatsListsMetrics(private val repository: HCRepositoryI, private val logger: HcLogger)

class CloseChatsListScreenMetrics(
    private val visitedScreens: GetVisitedScreensUseCase,
    private val customer: CustomerRepository,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

class OpenChatRoomMetrics(
    private val visitedScreens: GetVisitedScreensUseCase,
    private val customer: CustomerRepository,
    private val memory: InMemoryRepository,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

/**
 * Takes the same dependencies as OpenChatRoomMetrics.
 */
class CloseChatRoomMetrics(
    private val visitedScreens: GetVisitedScreensUseCase,
    private val customer: CustomerRepository,
    private val memory: InMemoryRepository,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

class CloseChatsListMetrics(
    private val visitedScreens: GetVisitedScreensUseCase,
    private val customer: CustomerRepository,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

class OpenKbMetrics(private val repository: HCRepositoryI, private val logger: HcLogger)

class EnterKbCenterMetrics(
    private val visitedScreens: GetVisitedScreensUseCase,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

class OpenKbArticleMetrics(private val repository: HCRepositoryI, private val logger: HcLogger)

class EnterCategoryMetrics(
    private val visitedScreens: GetVisitedScreensUseCase,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

class ViewArticleMetrics(
    private val visitedScreens: GetVisitedScreensUseCase,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)

/**
 * The only metric given Gson; it also takes the customer and in-memory repositories.
 */
class SendMessageMetrics(
    private val visitedScreens: GetVisitedScreensUseCase,
    private val customer: CustomerRepository,
    private val memory: InMemoryRepository,
    private val gson: Gson,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
)
