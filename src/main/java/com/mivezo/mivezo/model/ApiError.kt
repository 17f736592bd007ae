/*
 * Unchecked exception holding an integer code and text; Throwable's own message stays null.
 */
package com.mivezo.mivezo.model

class ApiError(val errCode: Int, val errMsg: String) : RuntimeException()
