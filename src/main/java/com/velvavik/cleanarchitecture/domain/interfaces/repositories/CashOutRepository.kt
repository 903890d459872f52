/*
 * Contract for requesting a cash-out for a user with a PayPal token; success carries a
 * CashOutResponseDTO from the network model package rather than a domain entity.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.network.datamapping.cashOut.CashOutResponseDTO
import kotlinx.coroutines.flow.Flow

interface CashOutRepository {

    suspend fun requestCashOut(userId: Int, paypalToken: String): Flow<BaseResult<CashOutResponseDTO, java.lang.Exception>>

}
