/*
 * Implements the transaction-page request by handing each call straight to the injected
 * AccountRepository, with no checks or mapping of its own.
 */
package com.velvavik.cleanarchitecture.domain.usecases.account

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.TransactionPage
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AccountRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class RequestTransactionsUseCaseImpl @Inject constructor(
    private val accountRepository: AccountRepository
) :
    RequestTransactionsUseCase {

    /**
     * Limit and offset are forwarded unvalidated, so zero, negative or overlarge values reach the
     * repository unchanged.
     */
    override suspend fun execute(
        userId: Int,
        limit: Int,
        offset: Int
    ): Flow<BaseResult<TransactionPage, Exception>> =
        accountRepository.requestTransactions(userId, limit, offset)
}
