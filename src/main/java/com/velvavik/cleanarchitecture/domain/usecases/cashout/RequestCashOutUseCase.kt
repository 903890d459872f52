/*
 * Contract for requesting a cash-out for a user with a paypalToken. The result carries
 * CashOutResponseDTO from the model network package, not a domain entity.
 */
package com.velvavik.cleanarchitecture.domain.usecases.cashout

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.network.datamapping.cashOut.CashOutResponseDTO
import kotlinx.coroutines.flow.Flow

interface RequestCashOutUseCase {
    suspend fun execute(userId: Int, paypalToken: String): Flow<BaseResult<CashOutResponseDTO, Exception>>
}
