/*
 * Groups one or more transactions into a single account list row and derives its display strings
 * on demand. The getters read the first transaction, or all of them for the amount, and consult
 * the session user and the local database where needed. Four of the five getters store their
 * result in a private field. An empty field counts as not yet computed, so a result that comes out
 * empty is recomputed on every call. Every getter except getValueString indexes the first
 * transaction, so the list must be non-empty before those getters are called.
 */
package com.velvavik.cleanarchitecture.presentation.account

import com.velvavik.cleanarchitecture.domain.entities.TransactionDomain
import com.velvavik.cleanarchitecture.domain.entities.TransactionType
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Panel
import com.velvavik.model.session.SessionController
import com.velvavik.model.utils.getDateStringFromTimeStampFormatted

import java.text.SimpleDateFormat
import java.util.Locale

class TransactionItem {
    var type = 0
    var transactions = ArrayList<TransactionDomain>()
    var isExpanded = false
    var identifier = ""

    private var cachedTitle = ""
    private var cachedSubtitle = ""
    private var cachedValueString = ""
    private var cachedDateString = ""
    private var cachedImageName = ""

    /**
     * Builds the title from the first transaction. Credit-of-funds rows use the description with
     * its first letter title-cased, and groups of more than one append the count, e.g. " (3)" for
     * three transactions.
     */
    fun getTitle(): String {
        val transaction = transactions!![0]
        var title = transaction.title

        if (cachedTitle.isEmpty()) {
            // check if this is a credit of funds transaction
            if (transaction.type == TransactionType.creditFunds) {
                var desc = transaction.transactionDescription

                // capitalize first letter
                if (desc.isNotEmpty()) {
                    val firstLetter = desc[0]
                    val firstLetterCap = if (firstLetter.isLowerCase()) firstLetter.titlecase(
                        Locale.getDefault()
                    ) else firstLetter.toString()
                    desc = firstLetterCap + desc.substring(1, desc.length)
                }

                title = desc ?: ""
            }

            if (transactions!!.size > 1) {
                title += " (" + transactions!!.size + ")"
            }
        }

        return title
    }

    /**
     * Referral-referrer rows get an empty subtitle. Otherwise the response id is parsed from the
     * description, and the question title of the matching stored response is used, falling back to
     * typeDescription.
     */
    fun getSubtitle(): String {
        if (cachedSubtitle.isEmpty()) {
            val transaction = transactions!![0]

            if (transaction.type == TransactionType.referralReferrer) {
                cachedSubtitle = ""

                return cachedSubtitle
            }

            try {
                // strip the prefix to extract the response id
                val description = transaction.transactionDescription!!
                // Example: "Payment for response [#42] x" becomes "42] x". Splitting on "] "
                // leaves "42", so response is 42.
                val replaced = description.replace("Payment for response [#", "")
                val response = replaced.split("] ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].toInt()

                if (response > 0) {
                    cachedSubtitle = ""
                }

                // look up the response in the local database
                val user = SessionController.sharedController().user
                val responses = DatabaseController.sharedController().getResponsesForUser(user!!)

                // Stops at the first stored response whose identifier equals the parsed id. If
                // none matches, the subtitle stays empty until the fallback.
                for (possibleResponse in responses) {
                    if (possibleResponse.identifier == response.toLong()) {
                        val question =
                            DatabaseController.sharedController().getQuestionForUser(
                                user,
                                possibleResponse.questionIdentifier
                            )

                        if (question != null) {
                            cachedSubtitle = question.questionTitle!!
                        }

                        break
                    }
                }
            } catch (e: Exception) {
                // do nothing
            }

            if (cachedSubtitle.isEmpty()) {
                val typeDescription = transaction.typeDescription
                cachedSubtitle = typeDescription ?: ""
            }
        }

        return cachedSubtitle
    }

    /**
     * Sums the values of all grouped transactions and prefixes the panel currency and a sign. The
     * sign follows isIncome of the last transaction in the list.
     */
    fun getValueString(): String {
        if (cachedValueString.isEmpty()) {
            var cost = 0.0
            var income = false

            for (i in transactions.indices) {
                val transaction = transactions!![i]

                cost += transaction.value
                income = transaction.isIncome
            }

            // With no session user or no panel this returns an empty string without caching, so
            // the next call tries again.
            val user = SessionController.sharedController().user
                ?: return ""

            val panel = user.panel
                ?: return ""

            val currency = panel.currency
            // Example: values 1.5 and 2.25 with currency "$" and an income last entry give "+
            // $3.75". String.format uses the default locale, so the decimal separator can differ.
            val costString = currency + String.format(
                "%.2f", cost
            )

            cachedValueString = if (income) "+ $costString" else "- $costString"
        }

        return cachedValueString
    }

    /**
     * Formats the first transaction's creation time as day-month-year, or as month-day-year when
     * the session user's panel country is the United States.
     */
    fun getDateString(): String {
        if (cachedDateString.isEmpty()) {
            val transaction = transactions!![0]

            var format: SimpleDateFormat = SimpleDateFormat(
                "d MMM yyyy",
                Locale.getDefault()
            )

            val user = SessionController.sharedController().user

            if (user != null) {
                if (user.panel?.country == Panel.Country.UnitedStates) {
                    format = SimpleDateFormat(
                        "MMM d yyyy",
                        Locale.getDefault()
                    )
                }
            }

            cachedDateString =
                transaction.dateCreated.getDateStringFromTimeStampFormatted(format)
        }

        return cachedDateString
    }

    /**
     * Maps the first transaction's type to an image name. Types not listed, such as creditFunds,
     * get the generic transactions image.
     */
    fun getImageName(): String {
        if (cachedImageName.isEmpty()) {
            val transaction = transactions!![0]

            when (transaction.type) {
                TransactionType.payPalWithdrawal -> cachedImageName = "account_cashout"
                TransactionType.workerReviewal, TransactionType.signUpBonus -> cachedImageName =
                    "account_other"
                TransactionType.questionResponse -> cachedImageName = "account_response"
                TransactionType.referralReferrer -> cachedImageName = "account_referral"
                else -> cachedImageName = "account_transactions"
            }
        }

        return cachedImageName
    }
}
