/*
 * Shows the signed-in user's transactions in a list and controls the PayPal cash-out button. Once
 * the view is created, the fragment collects the shared view model's state; transaction states are
 * grouped into rows and then shown through a fresh adapter. Every resume resets the list and
 * reloads it, and scrolling to the last row asks the view model for more. The cash-out button's
 * look comes from the email verification status, read first from the local database and then from
 * the network, together with the user's balance against the panel limit.
 */
package com.velvavik.cleanarchitecture.presentation.account

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import com.velvavik.R
import com.velvavik.base.BaseFragment
import com.velvavik.cleanarchitecture.domain.entities.TransactionDomain
import com.velvavik.cleanarchitecture.domain.entities.TransactionType
import com.velvavik.cleanarchitecture.presentation.account.viewmodel.AccountActivityState
import com.velvavik.cleanarchitecture.presentation.account.viewmodel.AccountViewModel
import com.velvavik.cleanarchitecture.presentation.common.extensions.withoutReplays
import com.velvavik.databinding.FragmentAccountPaypalBinding
import com.velvavik.main.email.validation.SendEmailValidationActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.User
import com.velvavik.model.email.verification.EmailVerificationStatus
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.network.NetworkController
import com.velvavik.model.paypal.PayPalConnectURLBuilder
import com.velvavik.model.session.SessionController
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AccountFragmentPayPal : BaseFragment() {

    /**
     * Scoped to the host activity, so this fragment and any other fragment of that activity share
     * one view model.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    private lateinit var binding: FragmentAccountPaypalBinding
    /**
     * Replaced as a whole by each grouping pass; the adapter built in updateData reads whatever
     * list is here at that moment.
     */
    private var items: MutableList<TransactionItem> = mutableListOf()
    /**
     * Starts as Unknown and is then set from the local database and later from the network
     * callback; the profile-request callback reads whichever value is newest.
     */
    private var status: EmailVerificationStatus = EmailVerificationStatus.Unknown

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountPaypalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        binding.accountRecyclerView.setHasFixedSize(true)
        // A span count of 1 gives a single column, and since GridLayoutManager extends
        // LinearLayoutManager, the cast in the scroll listener below succeeds.
        binding.accountRecyclerView.layoutManager =
                GridLayoutManager(activity, 1)
        binding.accountRecyclerView.itemAnimator =
                DefaultItemAnimator()
        binding.accountRecyclerView.addItemDecoration(AccountItemDecoration(requireActivity().baseContext))
        binding.accountSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.influence_dark))
        // Pull-to-refresh clears the list and reloads it; the spinner stops in updateData or in
        // handleReceivedError.
        binding.accountSwipeRefreshLayout.setOnRefreshListener {
            getResetTransactions()
        }

        binding.accountCashoutButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.paypal_logo))
        binding.accountCashoutButton.setOnClickListener {
            // Builds the PayPal connect URL from the listed scopes and opens it in whichever app
            // handles ACTION_VIEW.
            val url = PayPalConnectURLBuilder.build(arrayOf(
                PayPalConnectURLBuilder.Scope.email,
                PayPalConnectURLBuilder.Scope.openid,
                PayPalConnectURLBuilder.Scope.email
            ))
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        // Starts disabled, and only updateCashOutButton enables it, once the verification status
        // and the balance allow.
        binding.accountCashoutButton.isEnabled = false

        binding.accountRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count. For example, with 20 adapter items the next page is
                // requested once position 19 is completely visible.
                if (dy > 0) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager?
                    if (manager?.findLastCompletelyVisibleItemPosition() ==
                        (binding.accountRecyclerView.adapter?.itemCount ?: 0) - 1
                    ) {
                        viewModel.requestTransactions()
                    }
                }
            }
        })
        handleUserEmailVerificationStatus()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the list is fresh again after the user comes back from
        // the PayPal page or from email validation.
        getResetTransactions()
        // The balance check runs only when this config flag is on; its result comes back later as
        // a ReviewPrompt state.
        if (LaunchDarklyConfig.shared().playStoreReviewPrompt) {
            checkUserBalance()
        }
    }

    private fun getResetTransactions() {
        viewModel.resetAndRequestTransactions()
    }

    private fun checkUserBalance() {
        viewModel.checkUserBalance()
    }

    private fun observe() {
        // Collection runs only while the view lifecycle is at least STARTED, and it is cancelled
        // along with that lifecycle's scope.
        viewModel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .withoutReplays()
            .onEach { accountState ->
                handleStateChange(accountState)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleStateChange(accountActivityState: AccountActivityState) {
        // Any other state is ignored.
        when (accountActivityState) {
            is AccountActivityState.IsLoading -> handleLoading(accountActivityState.isLoading)
            is AccountActivityState.ReceivedTransactions -> handleReceivedTransactions(accountActivityState.transactions)
            is AccountActivityState.ReceiveError -> handleReceivedError(accountActivityState.error)
            is AccountActivityState.ReviewPrompt -> handleShowReviewPrompt(accountActivityState.shouldShow)
            else -> Unit
        }
    }

    private fun handleReceivedTransactions(transactions: List<TransactionDomain>) {
        // Grouping has to come first, because updateData builds the adapter from the items list
        // that this call replaces.
        prepareTransactionsForPresentation(transactions)
        updateData()
    }

    private fun handleUserEmailVerificationStatus() {
        // With no session user the method returns right away, so the button stays disabled as set
        // in onViewCreated.
        val activeUser = SessionController.sharedController().user ?: return
        status = DatabaseController.sharedController().getEmailVerificationStatus(activeUser, activeUser.email)
        updateCashOutButton(activeUser, status)
        // The lambda's status parameter hides the field, which is why the assignment below uses
        // this.status; a null result keeps the cached value.
        NetworkController.sharedController().getEmailVerificationStatus(activeUser) { _, status ->
            if (status != null) {
                this.status = status
                updateCashOutButton(activeUser, status)
            }
        }
        // Once the profile request finishes, the button is worked out again from the same user
        // object and the newest status.
        NetworkController.sharedController().requestUserProfile(activeUser) { _, _ ->
            updateCashOutButton(activeUser, status)
        }
    }

    private fun handleShowReviewPrompt(shouldShow: Boolean) {
        if (!shouldShow) return
        // Launched in the view lifecycle scope, so the one-second delay and the review request are
        // dropped if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(TimeUnit.SECONDS.toMillis(1))
            val manager = ReviewManagerFactory.create(requireContext())
            val request: Task<ReviewInfo> = manager.requestReviewFlow()
            // If the review info request fails, nothing is shown.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val flow = manager.launchReviewFlow(requireActivity(), task.result)
                    flow.addOnCompleteListener {}
                }
            }
        }
    }

    private fun updateCashOutButton(user: User, verificationStatus: EmailVerificationStatus) {
        // Each call first resets the button to disabled and dimmed. It is enabled only for a
        // Verified status with isAllowCashout, and the limit check further down can disable it
        // again.
        binding.accountCashoutButton.isEnabled = false
        binding.accountCashoutButton.alpha = 0.35F
        when (verificationStatus) {
            EmailVerificationStatus.Unverified, EmailVerificationStatus.Unknown -> {
                // For Unverified or Unknown, the text is shown and made tappable so the user can
                // start email validation.
                binding.accountVerificationTextView.visibility = View.VISIBLE
                setupHyperlink()
            }
            EmailVerificationStatus.Verified -> {
                binding.accountVerificationTextView.visibility = View.GONE
                if (user.isAllowCashout) {
                    binding.accountCashoutButton.isEnabled = true
                    binding.accountCashoutButton.alpha = 1f
                }
            }
            else -> Unit
        }

        // When there is no panel, the limit falls back to "0", so any balance of 0 or more with
        // cash-out not allowed shows the processing message.
        val currencyLetter = user.panel?.currency ?: ""
        val userLimit = user.panel?.limit ?: "0"

        // Available balance
        val availableBalanceString =
            user.balance.replace(currencyLetter, "").replace("$", "").replace("£", "").replace("€", "")
        val userLimitString =
            userLimit.replace(currencyLetter, "").replace("$", "").replace("£", "").replace("€", "")
        // An empty balance string counts as 0.0.
        val availableBalance: Double =
            (if (availableBalanceString.isEmpty()) "0.0" else availableBalanceString).toDouble()
        val userLimitNum: Double = userLimitString.toDouble()

        // Show the processing payment message when the balance reaches the limit and cash out isn't allowed
        if (availableBalance >= userLimitNum && !user.isAllowCashout) {
            binding.accountVerificationTextView.visibility = View.VISIBLE
            binding.accountVerificationTextView.text = context?.getString(R.string.wallet_processing_payment)
            // Stop cashout button
            binding.accountCashoutButton.isEnabled = false
            binding.accountCashoutButton.alpha = 0.35F
        }
    }

    private fun setupHyperlink() {
        // LinkMovementMethod makes link spans inside the text clickable, and the listener makes a
        // tap anywhere on the view open email validation.
        binding.accountVerificationTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.accountVerificationTextView.setLinkTextColor(Color.BLUE)
        binding.accountVerificationTextView.setOnClickListener(onVerifyEmailClick)
    }

    private val onVerifyEmailClick = View.OnClickListener {
        val intent = Intent(context, SendEmailValidationActivity::class.java)
        intent.putExtra("EMAIL_VALIDATION_INTENT", 0)
        startActivity(intent)
    }

    @Synchronized
    internal fun updateData() {
        if (!isAdded) return
        val activeUser = SessionController.sharedController().user ?: return
        // A new adapter is built on each update instead of changing the old one.
        val adapter = AccountAdapterPayPal(items, activeUser)
        binding.accountRecyclerView.adapter = adapter
        binding.accountSwipeRefreshLayout.isRefreshing = false
    }

    @Synchronized
    internal fun prepareTransactionsForPresentation(transactions: List<TransactionDomain>) {
        val groupLookup = mutableMapOf<String, TransactionItem>()
        items = mutableListOf()
        for (index in transactions.indices) {
            val transaction = transactions[index]
            if (transaction.value == 0.0) continue
            // requireNotNull throws IllegalArgumentException when a transaction that is kept has
            // no group identifier.
            val identifier = requireNotNull(transaction.groupIdentifier)
            if (transaction.type === TransactionType.questionResponse) {
                val item = TransactionItem()
                item.identifier = "${identifier}_${Date()}"
                item.transactions.add(transaction)
                items.add(item)
            } else {
                if (groupLookup.containsKey(identifier)) {
                    val item = groupLookup[identifier]
                    requireNotNull(item).transactions.add(transaction)
                } else {
                    val item = TransactionItem()
                    item.identifier = identifier
                    item.transactions.add(transaction)
                    items.add(item)
                    groupLookup[identifier] = item
                }
            }
        }
    }

    private fun handleLoading(isLoading: Boolean) {
    }

    private fun handleReceivedError(error: Exception) {
        // An error only stops the refresh spinner, and the rows already shown stay in place.
        binding.accountSwipeRefreshLayout.isRefreshing = false
    }
}
