/*
 * Pairs a page number with that page's TransactionDomain list; both fields stay reassignable after
 * construction.
 */
package com.velvavik.cleanarchitecture.domain.entities

class TransactionPage {

    var page: Int = 0
    var transactions: List<TransactionDomain> = listOf()

    constructor(page: Int, transactions: List<TransactionDomain>) {
        this.page = page
        this.transactions = transactions
    }
}
