/*
 * A ViewModel that keeps a ClientDataProvider as its only private property and declares nothing
 * else.
 */
package com.synevik.library.ui.screens.knowledge_base.restrictions

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.ClientDataProvider

class HcKbAuthenticationViewModel(private val clientDataProvider: ClientDataProvider) : ViewModel()
