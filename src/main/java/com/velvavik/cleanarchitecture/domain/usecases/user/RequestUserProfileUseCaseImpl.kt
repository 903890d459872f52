/*
 * Requests a user profile by passing the username straight to UserRepository.requestProfile and
 * returning its flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestUserProfileUseCaseImpl @Inject constructor(private val userRepository: UserRepository) : RequestUserProfileUseCase {
    /**
     * The username is not checked or trimmed here, so any value, including an empty one, reaches
     * the repository.
     */
    override suspend fun execute(username: String): Flow<BaseResult<UserDomain, Exception>>
    = userRepository.requestProfile(username)
}
