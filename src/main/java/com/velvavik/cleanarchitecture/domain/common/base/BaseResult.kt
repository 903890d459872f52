/*
 * Success holds data, Error a raw response; Nothing fills the other type slot.
 */
package com.velvavik.cleanarchitecture.domain.common.base

sealed class BaseResult<out T : Any, out U : Any> {
    data class Success<out T : Any>(val data: T) : BaseResult<T, Nothing>()
    data class Error<out U : Any>(val rawResponse: U) : BaseResult<Nothing, U>()
}
