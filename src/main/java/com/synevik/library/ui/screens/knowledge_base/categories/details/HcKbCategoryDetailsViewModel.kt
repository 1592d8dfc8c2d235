package com.synevik.library.ui.screens.knowledge_base.categories.details

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.usecases.GetConfigUseCase

/**
 * The category details screen reads its config use case (DispatchingThunk k20).
 */
class HcKbCategoryDetailsViewModel(
    val getConfigUseCase: GetConfigUseCase,
    private val repository: HCRepositoryI
) : ViewModel()
