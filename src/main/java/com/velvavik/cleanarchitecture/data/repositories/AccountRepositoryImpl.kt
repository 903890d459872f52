package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.AccountApi
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.TransactionPage
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AccountRepository
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Implementation of the AccountRepository interface
 */
class AccountRepositoryImpl @Inject constructor(private val accountApi: AccountApi)
    : AccountRepository {

    /**
     * Collectors first get the stored page, then either a refreshed page or an error once the
     * network call finishes. Without a signed-in user, nothing is emitted. offset is the page
     * index: the stored rows and the server skip offset * limit rows.
     */
    override suspend fun requestTransactions(
            userId: Int, limit: Int, offset: Int):
            Flow<BaseResult<TransactionPage, out Exception>> {

        return flow {
            //Nothing is emitted without a signed-in user
            val currentUser = SessionController.sharedController().getUser() ?: return@flow

            //Return up-to-date available data
            val transactions = DatabaseController.sharedController().getTransactionsForUser(currentUser, limit, offset * limit)
            // Pages are ordered newest first by dateCreated, both before and after the refresh.
            val transactionData = transactions.map{it.toDomain()}
                                              .sortedByDescending{it.dateCreated}
            emit(BaseResult.Success(TransactionPage(offset, transactionData)))

            //Update available data
            val response = accountApi.getTransactions(offset * limit, limit)
            if (response.isSuccessful) {

                // Updating database
                val responseTransactions = response.body()!!

                // Each remote transaction is upserted under the key dateCreated + "_" + type. For
                // example, date "D" and type "credit" give "D_credit". Two entries with the same
                // date and type therefore share one row, and the later one wins.
                responseTransactions.forEach{
                    //Create unique ID for transaction
                    val transactionId = "${it.dateCreated}_${it.type}"
                    var transaction = DatabaseController.sharedController().getTransactionForUser(currentUser, transactionId)

                    if(transaction == null) {
                        // A missing row is created for the user first, so the code below always
                        // has a row to fill in.
                        transaction = DatabaseController.sharedController().addTransactionForUser(currentUser)
                    }

                    transaction.fromDomain(it, currentUser)

                    DatabaseController.sharedController().updateEntity(transaction)
                }

                // Returning data from repo with updated data loaded
                val updatedTransactions = DatabaseController.sharedController().getTransactionsForUser(currentUser, limit, offset * limit)
                val updatedTransactionData = updatedTransactions.map{it.toDomain()}
                                                                .sortedByDescending{it.dateCreated}
                // A full page suggests more data follows. With limit 20 and offset 2, 20 rows give
                // page 3 and 15 rows give page 2.
                val page = if(updatedTransactionData.size >= limit) offset + 1 else offset
                emit(BaseResult.Success(TransactionPage(page, updatedTransactionData)))
            } else {
                // The stored page was already emitted, so on failure collectors see that page
                // followed by this error.
                emit(BaseResult.Error(RepositoryException(response.errorBody()?.string() ?: response.message())))
            }
        }
    }
}
