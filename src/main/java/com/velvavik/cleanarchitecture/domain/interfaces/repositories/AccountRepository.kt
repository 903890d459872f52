/*
 * Contract for loading a user's transactions page by page, emitted as a Flow of BaseResult holding
 * a TransactionPage or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.TransactionPage
import kotlinx.coroutines.flow.Flow

interface AccountRepository {

    suspend fun requestTransactions(userId: Int, limit: Int, offset: Int): Flow<BaseResult<TransactionPage, java.lang.Exception>>

}
