/*
 * A nullable-in, nullable-out function type for consuming a request's result.
 */
package app.privomex.callbacks

typealias ResultConsumer = (Any?) -> Any?
