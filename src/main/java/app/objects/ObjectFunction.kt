/*
 * A function type mapping any nullable object to a nullable result.
 */
package app.objects

typealias ObjectFunction = (Any?) -> Any?
