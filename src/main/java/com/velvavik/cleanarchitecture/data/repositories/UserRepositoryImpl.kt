/*
 * Connects the user profile API with the shared DatabaseController store and SessionController for
 * the domain layer. Each method returns a cold flow, so nothing runs until it is collected. After
 * a successful response, the returned DTO is mapped onto the stored user matched by email or
 * username, saved, set as the session user and emitted as BaseResult.Success. After an
 * unsuccessful response, an Error wrapping the error body text is emitted. Ethnic groups live in a
 * separate EthnicGroupDatabase, keyed by user identifier, and are attached to the domain object
 * after mapping.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.UserApi
import com.velvavik.cleanarchitecture.data.network.mapping.profiling.UpdateUserRequest
import com.velvavik.cleanarchitecture.data.storage.EthnicGroupDatabase
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.domain.entities.EthnicGroup
import com.velvavik.model.domain.utils.Result
import com.velvavik.model.session.SessionController

import javax.inject.Inject

import kotlinx.coroutines.flow.flow

class UserRepositoryImpl @Inject constructor(
    private val userApi: UserApi,
    private val ethnicGroupDatabase: EthnicGroupDatabase
) : UserRepository {

    /**
     * A stored user is created when none matches the response email, so the first successful fetch
     * adds the local record. The stored entity itself is emitted, not a UserDomain mapping.
     */
    override suspend fun requestUser() = flow {
        val response = userApi.requestUserProfile()
        if (response.isSuccessful) {

            // The non-null assertion means a successful response with no body throws inside the
            // flow instead of emitting an Error.
            val userResponse = response.body()!!

            var user = DatabaseController.sharedController().getUserForEmail(userResponse.email)
            if (user == null) {
                user = DatabaseController.sharedController().addUser()
            }

            user.mapFromUserResponseDTO(userResponse)
            DatabaseController.sharedController().updateEntity(user)
            SessionController.sharedController().setUser(user)

            emit(BaseResult.Success(user))
        } else {
            // A missing error body gives an empty string through orEmpty, so the exception message
            // can be empty.
            val errorMessage = response.errorBody()?.string().orEmpty()
            val repositoryException = RepositoryException(errorMessage)
            emit(BaseResult.Error(repositoryException))
        }
    }

    override suspend fun requestProfile(
        username: String,
    ) = flow {
        // Emit the locally stored profile first, then refresh it from the network.
        val user =
            DatabaseController.sharedController().getUserForEmail(username)
        // Without a cached user nothing is emitted before the network call, so collectors receive
        // one value instead of two.
        if (user != null) {
            val userDomain = UserDomain.mapFromUser(user)
            // A Failure from the group lookup is ignored, and the cached profile is still emitted
            // without stored groups attached.
            when (val ethnicGroups = ethnicGroupDatabase.getEthnicGroupsForUser(user.identifier)) {
                is Result.Failure -> {
                }

                is Result.Success -> {
                    userDomain.ethnicGroup = ethnicGroups.data
                }
            }
            emit(BaseResult.Success(userDomain))
        }
        val response = userApi.requestUserProfile()
        if (response.isSuccessful) {

            val userResponse = response.body()

            // The response username is passed to getUserForEmail. Unlike requestUser, no record is
            // created when the lookup finds nothing.
            val responseUser =
                DatabaseController.sharedController().getUserForEmail(userResponse!!.username)

            if (responseUser == null) {
                val exception = RepositoryException("User not found")
                emit(BaseResult.Error(exception))
                // Returning ends the flow here, so the stored user is neither updated nor set on
                // the session.
                return@flow
            }

            responseUser.mapFromUserResponseDTO(userResponse)
            DatabaseController.sharedController().updateEntity(responseUser)
            SessionController.sharedController().setUser(responseUser)

            val ethnicityList = arrayListOf<EthnicGroup>()
            // Ethnicity may be a single String or a list, and empty strings and non-String list
            // items are dropped. For example, ["A", "", 3] yields one EthnicGroup for "A".
            userResponse.profile.ethnicity?.let { ethnicity ->
                when (ethnicity) {
                    is String ->
                        if (ethnicity.isNotEmpty()) {
                            EthnicGroup(
                                ethnicity,
                                responseUser.identifier
                            ).let {
                                ethnicityList.add(it)
                            }
                        }

                    is ArrayList<*> -> ethnicity.forEach { ethnicity_item ->
                        (ethnicity_item as? String)?.takeIf { it.isNotEmpty() }?.let {
                            EthnicGroup(
                                it,
                                responseUser.identifier
                            ).let { ethnicityList.add(it) }
                        }
                    }
                }
                // Groups are written only when ethnicity is non-null. A null field leaves stored
                // groups untouched while the emitted list is empty.
                ethnicGroupDatabase.insertOrUpdateEthnicGroups(ethnicityList)
            }

            val user = UserDomain.mapFromUser(responseUser)
            user.ethnicGroup = ethnicityList

            emit(BaseResult.Success(user))
        } else {
            val errorMessage = response.errorBody()?.string().orEmpty()
            val repositoryException = RepositoryException(errorMessage)
            emit(BaseResult.Error(repositoryException))
        }
    }

    override suspend fun updateProfile(userDomain: UserDomain) = flow {
        // The request body sent to the API is the toString form of an UpdateUserRequest built from
        // the input domain object.
        val body = UpdateUserRequest.fromUserDomain(userDomain).toString()
        val response = userApi.requestUserUpdateProfile(body)
        if (response.isSuccessful) {

            val userResponse = response.body()

            var user = DatabaseController.sharedController().getUserForEmail(userResponse!!.email)
            if (user == null) {
                user = DatabaseController.sharedController().addUser()
            }

            user.mapFromUserResponseDTO(userResponse)
            user.let { DatabaseController.sharedController().updateEntity(user) }
            val responseUser = UserDomain.mapFromUser(user)
            // Ethnic groups are copied from the input rather than the response and are not written
            // to EthnicGroupDatabase.
            responseUser.ethnicGroup = userDomain.ethnicGroup

            SessionController.sharedController().setUser(user)

            emit(BaseResult.Success(responseUser))
        } else {
            val errorMessage = response.errorBody()?.string().orEmpty()
            val repositoryException = RepositoryException(errorMessage.toString())
            emit(BaseResult.Error(repositoryException))
        }
    }
}
