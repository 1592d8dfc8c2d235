package app.listeners

import java.lang.reflect.Proxy

/**
 * A view of type [V] that records each call as "name(args)" in [calls]; a method named in
 * [answers] returns that answer.
 */
inline fun <reified V> recordingView(calls: MutableList<String>, vararg answers: Pair<String, Any>): V =
    Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            "toString" -> V::class.java.simpleName
            else -> {
                calls += method.name + (args?.joinToString(",", "(", ")") ?: "")
                answers.toMap()[method.name]
            }
        }
    } as V
