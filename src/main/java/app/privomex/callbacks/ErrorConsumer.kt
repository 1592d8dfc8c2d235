/*
 * Names an error callback type from a nullable value to a nullable result.
 */
package app.privomex.callbacks

typealias ErrorConsumer = (Any?) -> Any?
