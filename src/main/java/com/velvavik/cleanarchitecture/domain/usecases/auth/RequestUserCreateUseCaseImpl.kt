/*
 * Implements user creation by passing the ProfileSetup directly to the injected AuthRepository and
 * returning its result flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.auth

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import com.velvavik.model.profile.ProfileSetup
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class RequestUserCreateUseCaseImpl @Inject constructor(
    private val loginRepository: AuthRepository
) :
    RequestUserCreateUseCase {

    /**
     * The profile is not validated here, so any incomplete ProfileSetup reaches the repository as
     * given.
     */
    override suspend fun execute(profile: ProfileSetup): Flow<BaseResult<Boolean, Exception>> =
        loginRepository.requestUserCreate(profile)
}
