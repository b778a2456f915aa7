/*
 * Request outcome: Success holds typed data; Failure holds an error string and fits any result
 * type.
 */
package com.veldato.treconesdk.api.util

import androidx.annotation.Keep

@Keep
sealed class RequestResult<out T> {
    @Keep
    data class Success<out T>(val data: T) : RequestResult<T>()

    @Keep
    data class Failure(val error: String) : RequestResult<Nothing>()
}
