package com.synevik.library.repository.remote.interceptors

import com.synevik.library.repository.storage.local.domain.DomainRepository
import okhttp3.Interceptor
import okhttp3.Response

// The SDK's HTTP client interceptors (see buildHttpClient). Nothing shows what each one changes,
// so each passes the request on as it is.

class HostSelectionInterceptor(private val domainRepository: DomainRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class NotHcExceptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class ErrorHandlerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
