/*
 * Logs in by delegating the request to the injected AuthRepository's requestUserLogin.
 */
package com.velvavik.cleanarchitecture.domain.usecases.login

import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginRequest
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository
import javax.inject.Inject

class LoginUseCaseImpl @Inject constructor(private val loginRepository: AuthRepository) : LoginUseCase {
    /**
     * The return type is inferred from the repository call, so that call must keep returning a
     * Flow of BaseResult of Boolean and Exception for this override to compile.
     */
    override suspend fun execute(loginRequest: LoginRequest) = loginRepository.requestUserLogin(loginRequest)
}
