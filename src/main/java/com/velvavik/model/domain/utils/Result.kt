/*
 * Holds an outcome: Success with non-null data, or Failure with an error.
 */
package com.velvavik.model.domain.utils

sealed class Result<out T : Any> {
    class Success<T: Any>(val data: T): Result<T>()
    class Failure(val error: Error): Result<Nothing>()
}
