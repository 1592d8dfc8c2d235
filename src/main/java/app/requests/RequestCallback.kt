/*
 * Names a request callback type: one nullable argument, a nullable return.
 */
package app.requests

typealias RequestCallback = (Any?) -> Any?
