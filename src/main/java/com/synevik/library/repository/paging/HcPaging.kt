/*
 * Declares the paging mediator and the provider. The mediator holds the storage repository, the
 * remote repository and the agent-info use case. The provider takes that mediator together with
 * the database.
 */
package com.synevik.library.repository.paging

import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.repository.storage.HcStorageRepositoryI
import com.synevik.library.repository.storage.database.HcDatabase
import com.synevik.library.usecases.GetAgentInfoUseCase
import com.synevik.library.utils.logger.HcLogger

// Message paging between the local database and the API.

class HcPagingMediator(
    private val localDataSource: HcStorageRepositoryI,
    private val remoteDataSource: HCRepositoryI,
    private val getAgentInfoUseCase: GetAgentInfoUseCase,
    private val logger: HcLogger
)

/**
 * Receives its mediator ready-made rather than building one from the data sources itself.
 */
class HcPagingProvider(
    private val mediator: HcPagingMediator,
    private val database: HcDatabase,
    private val logger: HcLogger
)
