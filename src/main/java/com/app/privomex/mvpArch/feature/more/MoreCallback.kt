/*
 * Names a function type taking and returning any nullable value.
 */
package com.app.foodmandu.mvpArch.feature.more

typealias MoreCallback = (Any?) -> Any?
