package com.synevik.library.utils.constants

/** Server ids start at 1; null, 0 and the -1 sentinel are no id. */
fun Int?.isValidId(): Boolean = this != null && this > 0

fun isEmpty(id: Int?): Boolean = !id.isValidId()
