/*
 * Shows the session user's balance and transaction history in a pull-to-refresh list, under a
 * header that slides into view as the list scrolls. reloadData draws the transactions cached in
 * DatabaseController at once. It then fetches the profile and the first transaction page from the
 * network and redraws on the UI thread. prepareTransactionsForPresentation groups transactions
 * into the items list, and updateData hands that list to a new AccountAdapter. reloadDataRunning
 * is shared between reloadData and its callbacks so that reloads don't overlap.
 */
package com.velvavik.main.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseFragment
import com.velvavik.main.account.cashout.CashoutEmailVerificationActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Transaction
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import java.util.Date

class AccountFragment : BaseFragment(), AccountAdapter.AccountAdapterListener {

    lateinit var user: User

    private var items: MutableList<TransactionItem> = ArrayList()

    /**
     * Running sum of every vertical scroll delta since the listener was added. It rises on scroll
     * down and falls on scroll up.
     */
    private var scrolledY = 0

    var reloadDataRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val user = SessionController.sharedController().user

        if (user != null) {
            this.user = user!!
        } else {
            logoutUser()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header starts 100 dp, converted to pixels, above its resting spot.
        requireView().findViewById<RelativeLayout>(R.id.account_balance_view).y = pixelsFromDps(-100).toFloat()

        requireView().findViewById<RecyclerView>(R.id.account_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.account_recycler_view).layoutManager = GridLayoutManager(activity, 1)
        requireView().findViewById<RecyclerView>(R.id.account_recycler_view).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.account_recycler_view).addItemDecoration(AccountItemDecoration(requireActivity().baseContext))

        requireView().findViewById<SwipeRefreshLayout>(R.id.account_swipe_refresh_layout)
            .setColorSchemeColors(resources.getColor(R.color.influence_dark))
        requireView().findViewById<SwipeRefreshLayout>(R.id.account_swipe_refresh_layout)
            .setOnRefreshListener { reloadData() }

        requireView().findViewById<RecyclerView>(R.id.account_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrolledY += dy

                // The balance header slides down with the scroll, but never below its resting position
                var newY = pixelsFromDps(-100) + scrolledY

                // At density 2 the header starts at -199 px. After 150 px of scrolling newY is
                // -49, and after 250 px it is 51 and is clamped to 0.
                if (newY > 0) {
                    newY = 0.0f
                }

                requireView().findViewById<RelativeLayout>(R.id.account_balance_view).y = newY
            }
        })

        // Paging starts after the transactions already cached, so with 40 cached the first request
        // asks from offset 40.
        DatabaseController.sharedController().getTransactionsForUser(user).size.also {
            syncTransactionsWithOffset(it)
        }
    }

    override fun onResume() {
        super.onResume()

        reloadData()
    }

    // Keeps requesting further pages until the server returns no more transactions
    private fun syncTransactionsWithOffset(offset: Int) {
        NetworkController.sharedController().requestUserTransactions(user, offset) { transactions ->
            if (transactions.isNotEmpty()) {
                val newOffset = offset + transactions.size
                syncTransactionsWithOffset(newOffset)
            }
        }
    }

    /**
     * This is synchronized on the fragment, so two callers can't interleave between checking and
     * setting reloadDataRunning.
     */
    @Synchronized
    internal fun reloadData() {
        // Blocks overlapping reloads, such as a pull-to-refresh during onResume's reload. The flag
        // is cleared once both requests finish.
        if (reloadDataRunning) {
            return
        }

        reloadDataRunning = true

        val transactions = DatabaseController.sharedController().getTransactionsForUser(user)
        prepareTransactionsForPresentation(transactions)
        updateData()

        NetworkController.sharedController().requestUserProfile(user) {
            VpmApplication.analyticsController.handleUserProfile(user)

            // Offset 0 asks for the first page only. The paging in syncTransactionsWithOffset is
            // separate from this request.
            NetworkController.sharedController().requestUserTransactions(user, 0) {
                // When the fragment is detached nothing is redrawn, but the flag is still cleared
                // so a later reload can start.
                if (isAdded) {
                    activity?.runOnUiThread {

                        val transactions = DatabaseController.sharedController().getTransactionsForUser(user)
                        prepareTransactionsForPresentation(transactions)
                        updateData()

                        reloadDataRunning = false
                    }
                } else {
                    reloadDataRunning = false
                }
            }
        }
    }

    @Synchronized
    internal fun updateData() {
        // Callbacks can arrive after the view is gone, and this guard returns before any view
        // lookup.
        if (!isAdded || view == null) {
            return
        }

        // A new adapter is built on every update because AccountAdapter fixes its rows in its
        // constructor.
        val adapter = AccountAdapter(items, user, this)
        requireView().findViewById<RecyclerView>(R.id.account_recycler_view).adapter = adapter

        if (view != null) {
            if (items.isEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.account_empty_view).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.account_recycler_view).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.account_empty_view).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.account_recycler_view).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<TextView>(R.id.account_balance_view_text_view).text = user.getBalance()
        // Ends the spinner that a pull-to-refresh started.
        requireView().findViewById<SwipeRefreshLayout>(R.id.account_swipe_refresh_layout).isRefreshing = false
    }

    @Synchronized
    internal fun prepareTransactionsForPresentation(transactions: List<Transaction>) {
        // Local map keyed by group identifier, which shadows the items field. It is used only to
        // merge non-question transactions.
        val items: MutableMap<String, TransactionItem?> = HashMap()
        // The field gets a fresh list, so an adapter built earlier keeps the previous list.
        this.items = ArrayList()

        for (transaction in transactions) {
            // Transactions with a zero value are left out entirely.
            if (transaction.getValue() != 0.0) {
                // A null group identifier throws here.
                val groupIdentifier = transaction.groupIdentifier!!

                // Question responses are never merged. Each becomes its own item, with an
                // identifier made from its group and the current date text.
                if (transaction.getType() == Transaction.TYPE_QUESTION_RESPONSE) {
                    val item = TransactionItem()
                    item.identifier = "${groupIdentifier}_" + Date()
                    item.transactions.add(transaction)

                    this.items.add(item)
                } else {
                    // Other transactions join the first item seen with the same group, in input
                    // order. For example, non-question A and B in g1 followed by question
                    // responses C and D in g2 give three items: g1 holding A and B, then C alone,
                    // then D alone.
                    if (items.containsKey(groupIdentifier)) {
                        val item = items[groupIdentifier]!!
                        item.transactions.add(transaction)
                    } else {
                        val item = TransactionItem()
                        item.identifier = groupIdentifier
                        item.transactions.add(transaction)

                        this.items.add(item)
                        items[groupIdentifier] = item
                    }
                }
            }
        }
    }

    override fun onCashoutButtonClick() {
        startActivity(Intent(context, CashoutEmailVerificationActivity::class.java))
    }

    private fun pixelsFromDps(dps: Int): Float {
        // Adding 0.5 and calling toInt rounds positive values to the nearest pixel. toInt
        // truncates toward zero, though, so -100 dp at density 2 gives -199.5 and then -199.
        val scale = requireContext().resources.displayMetrics.density
        val pixels = (dps * scale + 0.5f).toInt()
        return pixels.toFloat()
    }
}
