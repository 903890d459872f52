/*
 * Builds a cold flow that reads the current user from the session singleton, loads that user's
 * surveys from the database singleton, and maps each one to its domain form. It emits a single
 * result. The lookups run on each collection, not when the flow is created.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.SurveyRepository
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SurveyRepositoryImpl
@Inject
constructor(
    private val questionApi: QuestionApi,
) : SurveyRepository {

    override suspend fun fetchScreenerSurveys(): Flow<BaseResult<List<QuestionDomain>, Exception>> {
        return flow {
            val user = SessionController.sharedController().getUser()
                ?: run {
                    // With no session user, the flow emits one Error and leaves the builder early,
                    // so no Success is ever emitted after it.
                    emit(BaseResult.Error(RepositoryException("User not found")))
                    return@flow
                }
            val surveys = DatabaseController.sharedController().getSurveysForUser(user = user).map { it.toDomain() }
            emit(BaseResult.Success(surveys))
        }
    }
}
