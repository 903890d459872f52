package com.velvavik.cleanarchitecture.data.network.mapping.transactions

import com.google.gson.annotations.SerializedName
import com.velvavik.cleanarchitecture.domain.entities.TransactionDomain
import com.velvavik.cleanarchitecture.domain.entities.TransactionType
import com.velvavik.model.database.User
import com.velvavik.model.utils.getDateFromTimeStamp
import com.velvavik.model.utils.getDateStringFromTimeStamp
import kotlin.math.absoluteValue

data class TransactionsResponse(
    @SerializedName("type")
    var type: Int,

    @SerializedName("created")
    var dateCreated: Long,

    @SerializedName("type_description")
    var typeDescription: String,

    @SerializedName("description")
    var transactionDescription: String,

    @SerializedName("display_name")
    var displayName: String,


    @SerializedName("amount")
    var amount: Double
) {

    /**
     * String.format uses the default locale, so the amount's decimal separator can be a comma
     * instead of a dot.
     */
    fun toDomain(user: User): TransactionDomain {
        dateCreated.getDateFromTimeStamp()
        // The prefix is blank when the user has no panel or the panel's currency is null.
        val currency = user.panel?.currency ?: ""
        return with(user) {
            // identifier joins the raw timestamp and type, e.g. 1700000000 and 2 give "1700000000_2". The
            // amount keeps its sign with two decimals, e.g. -3.5 gives "-3.50" after the currency.
            // value drops the sign, giving 3.5.
            TransactionDomain(
                identifier = "${dateCreated}_${type}",
                transactionDescription = transactionDescription,
                type = TransactionType.fromInt(type),
                typeDescription = typeDescription,
                displayName = displayName,
                dateCreated = dateCreated,
                amount = "$currency${String.format("%.2f", amount)}",
                value = amount.absoluteValue,
                groupIdentifier = "${dateCreated.getDateStringFromTimeStamp()}_${type}"
            )
        }
    }
}
