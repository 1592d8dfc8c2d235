package com.synevik.library.repository.storage.local.domain

/**
 * Where the SDK's API host is kept; the HTTP client's HostSelectionInterceptor holds it.
 */
class DomainRepository
