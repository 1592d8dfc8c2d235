/*
 * Holds what message building draws on: the customer repository, the in-memory repository, Gson
 * for JSON, and a logger.
 */
package com.synevik.library.repository.remote.messages

import com.google.gson.Gson
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.utils.logger.HcLogger

class HCMessageFactory(
    private val customerRepository: CustomerRepository,
    private val memoryRepository: InMemoryRepository,
    private val gson: Gson,
    private val logger: HcLogger
)
