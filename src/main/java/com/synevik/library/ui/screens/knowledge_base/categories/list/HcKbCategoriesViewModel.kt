/*
 * Gives the knowledge-base categories list a ViewModel holding the config use case, the remote
 * repository and the metrics delegate, with no logger.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.usecases.GetConfigUseCase

class HcKbCategoriesViewModel(
    private val getConfigUseCase: GetConfigUseCase,
    private val repository: HCRepositoryI,
    private val metrics: MetricsDelegateImpl
) : ViewModel()
