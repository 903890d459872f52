/*
 * Groups one or more Transaction records into one account entry and derives its display strings
 * from them. Each string property is built on first read and kept in its backing field. An empty
 * result is rebuilt on every read, and once a value is cached, later changes to the list aren't
 * reflected. The list must be non-empty before title, subtitle, dateString or imageName is read,
 * because they index element 0.
 */
package com.velvavik.main.account

import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.Response
import com.velvavik.model.database.Transaction
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TransactionItem {

    var transactions: ArrayList<Transaction>
    var identifier: String

    var title: String = ""
        get() {
            if (field.isEmpty()) {
                val transaction: Transaction = transactions!![0]
                // The first transaction supplies the title; with more than one, the count is
                // appended, e.g. three transactions titled "Bonus" give "Bonus (3)".
                field = if (transactions!!.size > 1) {
                    transaction.title + " (" + transactions!!.size + ")"
                } else {
                    transaction.title
                }
            }
            return field
        }
        private set

    var subtitle: String = ""
        get() {
            if (field.isEmpty()) {
                val transaction: Transaction = transactions!![0]

                // Referral-referrer entries have no subtitle.
                if (transaction.type == Transaction.TYPE_REFERRAL_REFERRER) {
                    field = ""
                    return field
                } else {
                    var identifier = 0
                    try {
                        // Extracts a response id from the description: "Payment for response [#42]
                        // Extra" becomes "42] Extra", which splits on "] " into ["42", "Extra"]
                        // and parses to 42.
                        val results: List<String> =
                            transaction.transactionDescription!!.replace(
                                "Payment for response [#",
                                ""
                            ).split("\\] ".toRegex()).dropLastWhile { it.isEmpty() }
                        identifier = results.toTypedArray()[0].toInt()
                        if (identifier > 0)
                            field = ""
                        val user: User = SessionController.sharedController().user!!
                        val responses: List<Response> =
                            DatabaseController.sharedController()
                                .getResponsesForUser(user)
                        // Looks for the session user's response with that id and, when its
                        // question is found, uses the question title as the subtitle.
                        for (ii in responses.indices) {
                            val response: Response = responses[ii]
                            if (response.identifier == identifier) {
                                val question: Question? =
                                    DatabaseController.sharedController()
                                        .getQuestionForUser(user, response.questionIdentifier)
                                if (question != null) {
                                    field = question.questionTitle
                                }
                                break
                            }
                        }
                    } catch (ex: Exception) {
                    }

                    // Any failure above leaves the field empty, so the full description is used;
                    // that description must be non-null because it is dereferenced outside the
                    // try.
                    if (field.isEmpty()) {
                        field = transaction.transactionDescription!!
                    }
                }

            }
            return field
        }
        private set

    var isExpanded: Boolean

    var valueString: String = ""
        get() {
            if (field.isEmpty()) {
                var isIncome: Boolean = false
                var value: Double = 0.0
                // Sums every transaction's value, while the sign follows only the last
                // transaction's isIncome flag; e.g. values 1.5 and 2.25 with the last one income
                // give "+ " + currency + "3.75".
                for (ii in transactions!!.indices) {
                    val transaction: Transaction = transactions!![ii]
                    value += transaction.value
                    isIncome = transaction.isIncome
                }
                // Needs a logged-in user for the currency symbol; "%.2f" uses the default locale,
                // so the decimal separator may vary.
                val user: User = SessionController.sharedController().user!!
                val sign: String = user.panel.currency
                val valueString = "%.2f".format(value)
                field = (if (isIncome) "+ " else "- ") + sign + valueString
            }
            return field
        }
        private set

    var dateString: String = ""
        get() {
            if (field.isEmpty()) {
                val transaction: Transaction = transactions!![0]
                try {
                    val calendar: Calendar = Calendar.getInstance()
                    // dateCreated is in seconds, hence the ×1000; formatting uses the default time
                    // zone and locale, as day, short month and year.
                    calendar.timeInMillis = transaction.dateCreated * 1000L
                    val date: Date = calendar.time
                    val format: DateFormat = SimpleDateFormat("dd MMM yyyy")
                    field = format.format(date)
                } catch (ex: Exception) {
                    field = ""
                }
            }
            return field
        }
        private set

    var imageName: String = ""
        get() {
            if (field.isEmpty()) {
                val transaction: Transaction = transactions!![0]
                // Chooses an image name from the first transaction's type; signup bonus and worker
                // reviewal share "account_other", and any unlisted type falls back to
                // "account_transactions".
                field = if (transaction.type == Transaction.TYPE_PAYPAL_WITHDRAWAL) {
                    "account_cashout"
                } else if (transaction.type == Transaction.TYPE_QUESTION_RESPONSE) {
                    "account_response"
                } else if (transaction.type == Transaction.TYPE_REFERRAL_REFERRER) {
                    "account_referral"
                } else if (transaction.type == Transaction.TYPE_SIGNUP_BONUS) {
                    "account_other"
                } else if (transaction.type == Transaction.TYPE_WORKER_REVIEWAL) {
                    "account_other"
                } else {
                    "account_transactions"
                }
            }
            return field
        }
        private set

    constructor() {
        transactions = ArrayList<Transaction>()
        identifier = ""
        isExpanded = false
    }
}
