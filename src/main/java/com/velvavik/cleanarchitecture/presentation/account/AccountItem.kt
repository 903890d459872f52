/*
 * Holds one account list row: a view type constant, the user and, for transaction rows, a
 * TransactionItem. The type can only be set at construction.
 */
package com.velvavik.cleanarchitecture.presentation.account

import com.velvavik.model.database.User

class AccountItem(type: Int, val user: User, val transactionItem: TransactionItem? = null) {

    var type = 0
        private set

    init {
        this.type = type
    }

    companion object {
        val TYPE_BALANCE = 0
        val TYPE_CASHOUT = 2
        val TYPE_RECENT = 3
        val TYPE_TRANSACTION = 4
    }

}
