// Stand-in for Firebase's component runtime (not served here): a component is built by its
// factory from the container that holds the components it depends on.
package com.google.firebase.components

interface ComponentContainer {
    fun <T> get(anInterface: Class<T>): T
}

fun interface ComponentFactory<T> {
    fun create(container: ComponentContainer): T
}

class Component<T>(val factory: ComponentFactory<T>)
