/*
 * Sealed outcome type. Failure extends Results<Nothing>, so covariance lets it stand for any
 * Results<T>.
 */
package com.mivezo.mivezo.model

sealed class Results<out T> {
    data class Success<out T>(val data: T) : Results<T>()
    data class Failure(val error: Throwable) : Results<Nothing>()
    companion object {
        fun <T> success(result: T): Results<T> = Success(result)

        fun <T> failure(error: Throwable): Results<T> = Failure(error)
    }
}
