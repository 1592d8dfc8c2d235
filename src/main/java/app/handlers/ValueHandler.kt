/*
 * Aliases a function that takes any nullable value and returns one.
 */
package app.handlers

typealias ValueHandler = (Any?) -> Any?
