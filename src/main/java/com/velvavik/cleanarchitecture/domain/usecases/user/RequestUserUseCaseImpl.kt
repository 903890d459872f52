/*
 * Obtains the User by delegating to UserRepository.requestUser and returning its flow without
 * change.
 */
package com.velvavik.cleanarchitecture.domain.usecases.user

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository
import com.velvavik.model.database.User
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestUserUseCaseImpl @Inject constructor(private val userRepository: UserRepository) : RequestUserUseCase {

    /**
     * Which user is returned is decided entirely inside the repository, since nothing is passed
     * in.
     */
    override suspend fun execute()
    : Flow<BaseResult<User, Exception>>
    = userRepository.requestUser()
}
