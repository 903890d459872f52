/*
 * Bundles an integer type code with a user and an optional TransactionItem; the type is set once
 * at construction and is read-only outside.
 */
package com.velvavik.main.account

import com.velvavik.model.database.User

class AccountItem(type: Int, val user: User, val transactionItem: TransactionItem? = null) {
    var type: Int = 0
        private set

    companion object {

        val TYPE_BALANCE = 0
        val TYPE_CASHOUT = 2
        val TYPE_RECENT = 3
        val TYPE_TRANSACTION = 4
    }

    init {
        this.type = type
    }
}
