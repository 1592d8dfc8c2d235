/*
 * Names a consumer type taking one nullable value and returning a nullable one.
 */
package app.strings

typealias StringConsumer = (Any?) -> Any?
