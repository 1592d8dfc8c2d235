/*
 * Names a consumer type that takes a nullable value and returns a nullable value.
 */
package app.operations

typealias ResultConsumer = (Any?) -> Any?
