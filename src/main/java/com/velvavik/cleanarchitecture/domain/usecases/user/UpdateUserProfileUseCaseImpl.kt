/*
 * Updates a profile by handing the given UserDomain to UserRepository.updateProfile and returning
 * its flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateUserProfileUseCaseImpl @Inject constructor(private val userRepository: UserRepository) : UpdateUserProfileUseCase {
    /**
     * The returned UserDomain comes from the repository, so it may differ from the one passed in.
     */
    override suspend fun execute(userDomain: UserDomain): Flow<BaseResult<UserDomain, Exception>>
    = userRepository.updateProfile(userDomain)
}
