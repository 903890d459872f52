/*
 * Describes one transaction with description, type, display name, creation timestamp, amount text
 * and numeric value, and derives whether it counts as income.
 */
package com.velvavik.cleanarchitecture.domain.entities

class TransactionDomain(
        var identifier : String,
        var transactionDescription : String,
        var type : TransactionType?,
        var typeDescription : String,
        var displayName : String,
        var dateCreated : Long,
        var amount : String,
        var value: Double = 0.0,
        var groupIdentifier : String?
) {

    /**
     * Any type other than payPalWithdrawal, questionPurchase and tax, including null, counts as
     * income.
     */
    val isIncome: Boolean
        get() = type != TransactionType.payPalWithdrawal
                && type != TransactionType.questionPurchase
                && type != TransactionType.tax

    val title: String
        get() = displayName ?: "Other"
}
