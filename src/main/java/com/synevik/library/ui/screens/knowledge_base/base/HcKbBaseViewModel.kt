/*
 * Gives the knowledge base's base screen a ViewModel that holds the config use case, the metrics
 * delegate, the remote repository and the logger as private properties.
 */
package com.synevik.library.ui.screens.knowledge_base.base

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.usecases.GetConfigUseCase
import com.synevik.library.utils.logger.HcLogger

/**
 * Has the same dependencies as HcKbArticleViewModel, except the storage repository.
 */
class HcKbBaseViewModel(
    private val getConfigUseCase: GetConfigUseCase,
    private val metrics: MetricsDelegateImpl,
    private val repository: HCRepositoryI,
    private val logger: HcLogger
) : ViewModel()
