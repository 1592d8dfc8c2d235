/*
 * A function type from a nullable value to a nullable result, for token requests.
 */
package app.token

typealias TokenRequestFunction = (Any?) -> Any?
