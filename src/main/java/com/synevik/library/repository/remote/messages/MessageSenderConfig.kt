/*
 * Holds fixed sender limits as a stateless value type whose instances all compare equal, with
 * hashCode and toString built from the same two constants.
 */
package com.synevik.library.repository.remote.messages

// Fixed limits: max file size 16194304 bytes, max message length 5000 characters
internal class MessageSenderConfig {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MessageSenderConfig) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // 16194304L.hashCode() is 16194304 because the value fits in 32 bits; times 31 that is
        // 502023424, and adding 5000 gives 502028424 for every instance, which matches equals.
        val result = 16194304L.hashCode() * 31
        return 5000.hashCode() + result
    }

    override fun toString(): String {
        return "MessageSenderConfig(maxFileSize=16194304, maxMessageLength=5000)"
    }

    companion object
}
