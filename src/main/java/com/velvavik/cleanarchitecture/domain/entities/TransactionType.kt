/*
 * Maps each transaction kind to a distinct integer rawValue from 0 to 13, with lookups both ways.
 */
package com.velvavik.cleanarchitecture.domain.entities

enum class TransactionType(val rawValue: Int) {
    unknown(0),
    payPalDeposit(1),
    payPalWithdrawal(2),
    questionPurchase(3),
    questionResponse(4),
    comission(5),
    signUpBonus(6),
    creditFunds(7),
    tax(8),
    referralReferrer(9),
    workerReviewal(10),
    accountReset(11),
    inBrainSurveyCompletion(12),
    inBrainSurveyDisqualification(13);

    companion object {
        /**
         * Since every rawValue is distinct, associateBy drops no entry.
         */
        private val map = TransactionType.values().associateBy(TransactionType::rawValue)
        /**
         * Returns null for unlisted integers, e.g. fromInt(14).
         */
        fun fromInt(type: Int) = map[type]
        /**
         * Gives raw values in declaration order, 0 through 13.
         */
        fun getList() = TransactionType.values().map { it.rawValue }
    }
}
