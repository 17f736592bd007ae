/*
 * A generic response envelope holding a numeric code, a message and typed data.
 */
package com.mivezo.mivezo.model

data class BaseRes<T>(val code: Int, val msg: String, val data: T)
