package com.synevik.library.repository.remote

import com.synevik.library.repository.storage.HcStorageRepositoryI
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.utils.logger.HcLogger

interface ClientDataProvider

interface ApiServiceSwitcher : ClientDataProvider

/**
 * The SDK's repository; one instance is registered under all three of its interfaces (sdkModule
 * chains the binds, so each interface extends the next).
 */
interface HCRepositoryI : ApiServiceSwitcher

class HCRepository(
    private val apiHelper: ApiHelper,
    private val storage: HcStorageRepositoryI,
    private val customerRepository: CustomerRepository,
    private val memoryRepository: InMemoryRepository,
    private val domainRepository: DomainRepository,
    private val logger: HcLogger
) : HCRepositoryI
