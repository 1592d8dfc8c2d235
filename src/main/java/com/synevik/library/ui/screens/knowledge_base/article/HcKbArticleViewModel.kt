package com.synevik.library.ui.screens.knowledge_base.article

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.repository.storage.database.dao.KbDao
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.usecases.GetConfigUseCase
import com.synevik.library.utils.logger.HcLogger

/**
 * kbDao keeps the article's rating and viewing history.
 */
class HcKbArticleViewModel(
    private val getConfigUseCase: GetConfigUseCase,
    private val repository: HCRepositoryI,
    private val kbDao: KbDao,
    private val metrics: MetricsDelegateImpl,
    private val logger: HcLogger
) : ViewModel()
