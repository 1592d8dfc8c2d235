/*
 * A one-argument callback type over nullable values, returning a nullable result.
 */
package app.callbacks

typealias ResponseCallback = (Any?) -> Any?
