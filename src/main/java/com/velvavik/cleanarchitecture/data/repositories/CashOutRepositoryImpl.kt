/*
 * Binds the cash-out repository contract to an injected CashOutApi and exposes requestCashOut,
 * which takes a user id and a PayPal token and returns a flow of results carrying the cash-out
 * response.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.network.endpoints.CashOutApi
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.CashOutRepository
import com.velvavik.model.network.datamapping.cashOut.CashOutResponseDTO
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class CashOutRepositoryImpl @Inject constructor(private val cashOutApi: CashOutApi)
    : CashOutRepository {

    override suspend fun requestCashOut(userId: Int, paypalToken: String)
            : Flow<BaseResult<CashOutResponseDTO, out Exception>> {
        TODO("Not yet implemented")
    }
}
