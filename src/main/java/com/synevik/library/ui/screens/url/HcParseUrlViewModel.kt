/*
 * A ViewModel that keeps an HCRepositoryI as its only property and declares nothing else.
 */
package com.synevik.library.ui.screens.url

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.HCRepositoryI

class HcParseUrlViewModel(private val repository: HCRepositoryI) : ViewModel()
