/*
 * Turns the balance, cashout and transaction data into a fixed list of rows once, in the
 * constructor, and serves those rows to a RecyclerView. Each row's type is also its view type.
 * onCreateViewHolder picks a layout from that type, and onBindViewHolder casts the holder to the
 * matching class. A click on the cashout holder's button is passed through to the listener.
 */
package com.velvavik.main.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.main.account.viewholders.AccountBalanceViewHolder
import com.velvavik.main.account.viewholders.AccountCashoutViewHolder
import com.velvavik.main.account.viewholders.AccountRecentViewHolder
import com.velvavik.main.account.viewholders.AccountTransactionViewHolder
import com.velvavik.model.database.User

class AccountAdapter(
    private val transactionItems: List<TransactionItem>,
    user: User,
    private val listener: AccountAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AccountAdapterListener {
        fun onCashoutButtonClick()
    }

    /**
     * Rows come in this order: balance, cashout, an optional recent heading, then one row per
     * transaction item. With three transaction items this gives six rows, and the transactions sit
     * at positions 3 to 5.
     */
    private val items: MutableList<AccountItem> = ArrayList<AccountItem>()

    init {
        items.add(AccountItem(AccountItem.TYPE_BALANCE, user))
        items.add(AccountItem(AccountItem.TYPE_CASHOUT, user))

        if (transactionItems.isNotEmpty()) {
            items.add(AccountItem(AccountItem.TYPE_RECENT, user))
        }

        for (transactionItem in transactionItems) {
            items.add(AccountItem(AccountItem.TYPE_TRANSACTION, user, transactionItem))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == AccountItem.TYPE_BALANCE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_account_balance, parent, false)
            return AccountBalanceViewHolder(view)
        } else if (viewType == AccountItem.TYPE_CASHOUT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_account_cashout, parent, false)
            return AccountCashoutViewHolder(
                view,
                object : AccountCashoutViewHolder.AccountCashoutViewHolderListener {
                    override fun onCashoutButtonClick() {
                        listener.onCashoutButtonClick()
                    }
                })
        } else if (viewType == AccountItem.TYPE_RECENT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_account_recent, parent, false)
            return AccountRecentViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_account_transaction, parent, false)
            return AccountTransactionViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]

        // Recent rows match no branch, so they keep their inflated layout with nothing bound.
        when {
            // The first argument tells the balance holder whether any transaction items exist.
            item.type == AccountItem.TYPE_BALANCE -> (holder as AccountBalanceViewHolder).showItem(
                (transactionItems.isNotEmpty()),
                item
            )
            item.type == AccountItem.TYPE_CASHOUT -> (holder as AccountCashoutViewHolder).showItem(item)
            (item.type != AccountItem.TYPE_RECENT) -> (holder as AccountTransactionViewHolder).showItem(
                item,
                position
            )
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type
}
