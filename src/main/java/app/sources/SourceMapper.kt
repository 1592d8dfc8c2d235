/*
 * Aliases a function that maps a nullable source value to a nullable result.
 */
package app.sources

typealias SourceMapper = (Any?) -> Any?
