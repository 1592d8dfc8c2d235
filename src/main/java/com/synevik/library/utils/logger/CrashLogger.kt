/*
 * Declares CrashLogger with no constructor parameters and no members.
 */
package com.synevik.library.utils.logger

class CrashLogger
