/*
 * Aliases a mapper from one nullable value to another nullable value.
 */
package app.operations

typealias ResultMapper = (Any?) -> Any?
