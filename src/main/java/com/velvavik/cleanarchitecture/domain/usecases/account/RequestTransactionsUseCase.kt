/*
 * Declares the contract for fetching one page of a user's transactions as a flow of BaseResult
 * values holding a TransactionPage or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.account

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.TransactionPage
import kotlinx.coroutines.flow.Flow

interface RequestTransactionsUseCase {
    suspend fun execute(userId: Int, limit: Int, offset: Int): Flow<BaseResult<TransactionPage, Exception>>
}
