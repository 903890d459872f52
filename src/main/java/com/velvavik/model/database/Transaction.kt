package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor

import com.velvavik.cleanarchitecture.data.network.mapping.transactions.TransactionsResponse
import com.velvavik.cleanarchitecture.domain.entities.TransactionDomain
import com.velvavik.cleanarchitecture.domain.entities.TransactionType
import com.velvavik.model.utils.getDateStringFromTimeStamp

import org.json.JSONException
import org.json.JSONObject

class Transaction : Entity() {

    /**
     * Row id assigned by SQLite; it stays 0 until the object is read back through parseCursorInfo.
     */
    override var id: Int = 0

    var identifier: String? = ""

    var transactionDescription: String? = ""

    var type: Int = 0

    var typeDescription: String? = ""

    var displayName: String? = ""

    var dateCreated: Long = 0

    /**
     * Signed display text with an optional currency prefix, while value holds the unsigned
     * magnitude of the same number.
     */
    var amount: String? = ""

    var value: Double = 0.toDouble()

    var groupIdentifier: String? = ""

    var userIdentifier: Long = 0

    override val tableName: String
        get() = TABLE_NAME

    override val idColumnName: String
        get() = KEY_ID

    /**
     * Leaves out KEY_ID, so an insert lets the AUTOINCREMENT primary key pick the id.
     */
    override val contentValues: ContentValues
        get() {
            val cv = ContentValues()
            cv.put(KEY_IDENTIFIER, identifier)
            cv.put(KEY_TRANSACTION_DESCRIPTION, transactionDescription)
            cv.put(KEY_TYPE, type)
            cv.put(KEY_TYPE_DESCRIPTION, typeDescription)
            cv.put(KEY_DISPLAY_NAME, displayName)
            cv.put(KEY_DATE_CREATED, dateCreated)
            cv.put(KEY_AMOUNT, amount)
            cv.put(KEY_VALUE, value.toDouble())
            cv.put(KEY_GROUP_IDENTIFIER, groupIdentifier)
            cv.put(KEY_USER_IDENTIFIER, userIdentifier)
            return cv
        }

    /**
     * Fields whose JSON key is missing or null keep their current values. If a getter throws, the
     * fields set before it stay changed and the rest are left as they were.
     */
    fun parseTransactionInfo(jsonObject: JSONObject, user: User) {

        try {

            userIdentifier = user.identifier


            if (!jsonObject.isNull("type")) {
                type = jsonObject.getInt("type")
            }

            if (!jsonObject.isNull("created")) {
                dateCreated = jsonObject.getLong("created")
            }

            // Needs type and dateCreated to be parsed first; with neither present this becomes
            // "0_0".
            identifier = dateCreated.toString() + "_" + type

            if (!jsonObject.isNull("type_description")) {
                typeDescription = jsonObject.getString("type_description")
            }

            if (!jsonObject.isNull("description")) {
                transactionDescription = jsonObject.getString("description")
            }

            if (!jsonObject.isNull("display_name")) {
                displayName = jsonObject.getString("display_name")
            }


            // Example: an amount of -3.5 with currency "$" gives value 3.5 and amount "$-3.50".
            // String.format uses the default locale, so the decimal separator can differ.
            if (!jsonObject.isNull("amount")) {
                val amount = jsonObject.getDouble("amount")
                this.value = Math.abs(amount)


                // With a panel but a null currency, the prefix is empty, the same result as having
                // no panel.
                if (user.panel != null) {
                    this.amount = (if (user.panel!!.currency != null) user.panel!!.currency else "") + String.format("%.2f", amount)
                } else {
                    this.amount = String.format("%.2f", amount)
                }
            }

            // Same type suffix as identifier, but keyed on the date string that the extension
            // derives from dateCreated instead of the raw timestamp.
            groupIdentifier = dateCreated.getDateStringFromTimeStamp() + "_" + type


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Unlike parseTransactionInfo, this sets every field unconditionally from the response and
     * never catches exceptions.
     */
    fun fromDomain(transactionsResponse: TransactionsResponse, user: User) {
        this.userIdentifier = user.identifier
        this.type = transactionsResponse.type
        this.dateCreated = transactionsResponse.dateCreated
        this.identifier = "${transactionsResponse.dateCreated}_${transactionsResponse.type}"
        this.typeDescription = transactionsResponse.typeDescription
        this.transactionDescription = transactionsResponse.transactionDescription
        this.displayName = transactionsResponse.displayName
        this.value = Math.abs(transactionsResponse.amount)
        // Folds both null checks into one condition; the formatted text keeps the sign of the
        // response amount.
        this.amount = (if (user.panel != null && user.panel!!.currency != null) user.panel!!.currency else "") + String.format("%.2f", transactionsResponse.amount)
        this.groupIdentifier = transactionsResponse.dateCreated.getDateStringFromTimeStamp() + "_" + transactionsResponse.type
    }

    /**
     * Null strings become empty strings, except groupIdentifier, which is passed through as it is.
     * The numeric type is mapped through TransactionType.fromInt.
     */
    fun toDomain() = TransactionDomain(
        identifier = this.identifier ?: "",
        transactionDescription = this.transactionDescription ?: "",
        type = TransactionType.fromInt(this.type),
        typeDescription = this.typeDescription ?: "",
        displayName = this.displayName ?: "",
        dateCreated = this.dateCreated,
        amount = this.amount ?: "",
        value = this.value,
        groupIdentifier = this.groupIdentifier

    )

    /**
     * Looks up each column by name through getColumnIndex, so the cursor must include every KEY_
     * column; the column order does not matter.
     */
    override fun parseCursorInfo(cursor: Cursor) {
        id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
        identifier = cursor.getString(cursor.getColumnIndex(KEY_IDENTIFIER))
        transactionDescription = cursor.getString(cursor.getColumnIndex(KEY_TRANSACTION_DESCRIPTION))
        type = cursor.getInt(cursor.getColumnIndex(KEY_TYPE))
        typeDescription = cursor.getString(cursor.getColumnIndex(KEY_TYPE_DESCRIPTION))
        displayName = cursor.getString(cursor.getColumnIndex(KEY_DISPLAY_NAME))
        dateCreated = cursor.getLong(cursor.getColumnIndex(KEY_DATE_CREATED))
        amount = cursor.getString(cursor.getColumnIndex(KEY_AMOUNT))
        value = cursor.getDouble(cursor.getColumnIndex(KEY_VALUE))
        groupIdentifier = cursor.getString(cursor.getColumnIndex(KEY_GROUP_IDENTIFIER))
        userIdentifier = cursor.getLong(cursor.getColumnIndex(KEY_USER_IDENTIFIER))
    }

    override fun toString(): String {

        return "identifier = " + identifier +
                ", transactionDescription = " + transactionDescription +
                ", type = " + type +
                ", typeDescription = " + typeDescription +
                ", displayName = " + displayName +
                ", dateCreated = " + dateCreated +
                ", amount = " + amount +
                ", value = " + value +
                ", groupIdentifier = " + groupIdentifier +
                ", userIdentifier = " + userIdentifier
    }

    /**
     * Only types 2, 3 and 8 (withdrawal, question purchase, tax) count as outgoing. Every other
     * value, including TYPE_UNKNOWN and unlisted numbers, counts as income.
     */
    fun isIncome(): Boolean {
        return if (type != TYPE_PAYPAL_WITHDRAWAL && type != TYPE_QUESTION_PURCHASE && type != TYPE_TAX) {
            true
        } else {
            false
        }
    }

    /**
     * Falls back to "Other" only for null; an empty displayName is returned as it is.
     */
    fun getTitle(): String {
        return if (displayName != null) {
            displayName!!
        } else {
            "Other"
        }
    }

    companion object {

        /**
         * Integer codes compared against the type field that comes from the JSON "type" key or
         * TransactionsResponse.type.
         */
        val TYPE_UNKNOWN = 0
        val TYPE_PAYPAL_DEPOSIT = 1
        val TYPE_PAYPAL_WITHDRAWAL = 2
        val TYPE_QUESTION_PURCHASE = 3
        val TYPE_QUESTION_RESPONSE = 4
        val TYPE_COMISSION = 5
        val TYPE_SIGNUP_BONUS = 6
        val TYPE_CREDIT_FUNDS = 7
        val TYPE_TAX = 8
        val TYPE_REFERRAL_REFERRER = 9
        val TYPE_WORKER_REVIEWAL = 10

        val TYPE_ACCOUNT_RESET = 11


        //TABLE
        val TABLE_NAME = "transactions"

        //KEYS
        val KEY_ID = "id"
        /**
         * These names are the SQLite column names used by contentValues, parseCursorInfo and
         * CREATE_SQL, so renaming one changes the table schema.
         */
        val KEY_IDENTIFIER = "identifier"
        val KEY_TRANSACTION_DESCRIPTION = "transactionDescription"
        val KEY_TYPE = "type"
        val KEY_TYPE_DESCRIPTION = "typeDescription"
        val KEY_DISPLAY_NAME = "displayName"
        val KEY_DATE_CREATED = "dateCreated"
        val KEY_AMOUNT = "amount"
        val KEY_VALUE = "value"
        val KEY_GROUP_IDENTIFIER = "groupIdentifier"
        val KEY_USER_IDENTIFIER = "userIdentifier"

        //CREATE SQL
        val CREATE_SQL = "CREATE TABLE " +
                TABLE_NAME + " (" +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_IDENTIFIER + " TEXT, " +
                KEY_TRANSACTION_DESCRIPTION + " TEXT, " +
                KEY_TYPE + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_TYPE_DESCRIPTION + " TEXT, " +
                KEY_DISPLAY_NAME + " TEXT, " +
                KEY_DATE_CREATED + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_AMOUNT + " TEXT, " +
                KEY_VALUE + " REAL DEFAULT 0, " +
                KEY_GROUP_IDENTIFIER + " TEXT, " +
                KEY_USER_IDENTIFIER + " INTEGER DEFAULT 0" +
                ")"
    }


}
