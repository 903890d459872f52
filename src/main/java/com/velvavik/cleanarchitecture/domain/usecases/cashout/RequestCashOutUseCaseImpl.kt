/*
 * Requests a cash-out by passing userId and paypalToken unchanged to the injected
 * CashOutRepository and returning the repository's flow as is.
 */
package com.velvavik.cleanarchitecture.domain.usecases.cashout

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.CashOutRepository
import com.velvavik.model.network.datamapping.cashOut.CashOutResponseDTO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestCashOutUseCaseImpl @Inject constructor(private val cashOutRepository: CashOutRepository) : RequestCashOutUseCase {
    override suspend fun execute(userId: Int, paypalToken: String): Flow<BaseResult<CashOutResponseDTO, Exception>> {
        // Neither userId nor paypalToken is checked here, so an empty token is forwarded like any
        // other value.
        return cashOutRepository.requestCashOut(userId, paypalToken)
    }
}
