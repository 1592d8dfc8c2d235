/*
 * Names a function type from one nullable value to a nullable result.
 */
package app.callbacks

typealias ActionCallback = (Any?) -> Any?
