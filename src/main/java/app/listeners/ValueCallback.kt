/*
 * Names a callback that takes one nullable value and returns a nullable one.
 */
package app.listeners

typealias ValueCallback = (Any?) -> Any?
