/*
 * Converts an S to a T; map suspends, so it can only be called from a coroutine or another suspend
 * function.
 */
package com.synevik.library.utils

interface Mapper<S, T> {
    suspend fun map(source: S): T
}
