package com.synevik.library.core

/**
 * The chat SDK's entry point.
 */
object SyneVik {
    enum class State { IDLE }
}
