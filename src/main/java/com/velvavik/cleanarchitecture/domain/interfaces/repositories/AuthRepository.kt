package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ThirdPartyAuthDomain
import com.velvavik.cleanarchitecture.data.network.mapping.login.LoginRequest
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.social.LoginHelper
import kotlinx.coroutines.flow.Flow

interface AuthRepository {

    /**
     * Unlike the other sign-in calls, success carries a String rather than a Boolean.
     */
    suspend fun authorizeWithEmailAddress(loginHelper: LoginHelper): Flow<BaseResult<String, Exception>>

    suspend fun requestUserLogin(loginRequest: LoginRequest): Flow<BaseResult<Boolean, Exception>>

    suspend fun requestUserCreate(profileSetup: ProfileSetup): Flow<BaseResult<Boolean, Exception>>

    suspend fun requestUserTokens(grantToken: String): Flow<BaseResult<Boolean, Exception>>

    suspend fun requestUserTokensRefresh(): Flow<BaseResult<Boolean, Exception>>

    suspend fun requestUserTokenVerification(): Flow<BaseResult<Boolean, Exception>>

    // Third party (Google, Facebook)
    suspend fun authorizeWithGoogle(loginHelper: LoginHelper): Flow<BaseResult<ThirdPartyAuthDomain, Exception>>

    suspend fun authorizeWithFacebook(loginHelper: LoginHelper): Flow<BaseResult<ThirdPartyAuthDomain, Exception>>

    /**
     * Reports through a callback, not a Flow; either the Exception or the LoginHelper is null.
     */
    suspend fun getFacebookGraphUser(onCompletion: (Exception?, LoginHelper?) -> Unit)

}
