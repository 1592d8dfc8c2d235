package com.synevik.library.ui.screens.knowledge_base.categories.details

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.HCRepositoryI
import com.synevik.library.usecases.GetConfigUseCase

/**
 * `a` is the config use case the category details screen reads (DispatchingThunk k20).
 */
class HcKbCategoryDetailsViewModel(
    val a: GetConfigUseCase,
    private val repository: HCRepositoryI
) : ViewModel()
