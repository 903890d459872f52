/*
 * Contract for updating the WeblinkDomain of one userId and questionId pair, reporting Boolean
 * success through a Flow of BaseResult.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.WeblinkDomain
import kotlinx.coroutines.flow.Flow

interface WeblinkRepository {

    suspend fun updateWeblink(userId: Int, questionId: Int, weblink: WeblinkDomain): Flow<BaseResult<Boolean, java.lang.Exception>>

}
