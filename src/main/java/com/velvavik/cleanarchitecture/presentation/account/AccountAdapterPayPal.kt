/*
 * Feeds an account screen list with a balance row and a recent header, followed by one row per
 * transaction group. The constructor flattens the transaction items into AccountItem rows once,
 * and nothing shown changes the list afterwards, so new data needs a new adapter. getItemViewType
 * reports each row's stored type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then casts the holder back to the class it expects, so all three methods must
 * keep the same type-to-holder mapping.
 */
package com.velvavik.cleanarchitecture.presentation.account

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.account.viewholders.AccountBalanceViewHolderPayPal
import com.velvavik.cleanarchitecture.presentation.account.viewholders.AccountRecentViewHolder
import com.velvavik.cleanarchitecture.presentation.account.viewholders.AccountTransactionViewHolder
import com.velvavik.model.database.User

class AccountAdapterPayPal(private val transactionItems: List<TransactionItem>, user: User) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order: the balance sits at position 0, the recent header at 1, and
     * transactions start at 2.
     */
    private val items = ArrayList<AccountItem>()

    init {
        items.add(AccountItem(AccountItem.TYPE_BALANCE, user))
        items.add(AccountItem(AccountItem.TYPE_RECENT, user))

        // Example: three transaction items give five rows in total, with transaction i shown at
        // adapter position i + 2.
        for (i in transactionItems.indices) {
            val item = transactionItems[i]

            items.add(AccountItem(AccountItem.TYPE_TRANSACTION, user, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == AccountItem.TYPE_BALANCE) {
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_account_balance_paypal, parent, false)
            holder = AccountBalanceViewHolderPayPal(layout)
        } else if (viewType == AccountItem.TYPE_RECENT) {
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_account_recent, parent, false)
            holder = AccountRecentViewHolder(layout)
        } else {
            // Any type other than balance or recent, including TYPE_CASHOUT, gets the transaction
            // layout.
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_account_transaction, parent, false)
            holder = AccountTransactionViewHolder(layout)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The balance holder is told whether any transactions exist, and the recent header binds
        // nothing. Transaction rows receive their adapter position, which starts at 2. The casts
        // only hold while this branching matches onCreateViewHolder.
        if (item.type == AccountItem.TYPE_BALANCE) {
            (holder as AccountBalanceViewHolderPayPal).showItem(transactionItems.size > 0, item)
        } else if (item.type == AccountItem.TYPE_RECENT) {
            // do nothing
        } else {
            (holder as AccountTransactionViewHolder).showItem(item, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return item.type
    }

}
