/*
 * Gives a knowledge-base article screen a ViewModel that holds the config use case, the remote
 * HCRepositoryI, the HcStorageRepositoryI, the metrics delegate and the logger.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.repository.storage.HcStorageRepositoryI
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.usecases.GetConfigUseCase
import com.synevik.library.utils.logger.HcLogger

/**
 * Unlike the base and categories view models, it also takes the storage repository.
 */
class HcKbArticleViewModel(
    private val getConfigUseCase: GetConfigUseCase,
    private val repository: HCRepositoryI,
    private val storage: HcStorageRepositoryI,
    private val metrics: MetricsDelegateImpl,
    private val logger: HcLogger
) : ViewModel()
