/*
 * Shows a dialog fragment that displays a parcelable VPMNotification and reports button presses to
 * its host. newInstance stores the notification in the arguments bundle. onAttach requires the
 * host context to be a VPMNotificationListener. onCreateView fills the title, description and
 * buttons from the stored notification. Each button forwards this fragment to the listener, and
 * the dialog itself never dismisses the notification.
 */
package com.velvavik.core.notification

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velvavik.core.R

private const val NOTIFICATION_FRAGMENT_KEY = "NOTIFICATION_FRAGMENT_KEY"

class NotificationFragment : DialogFragment() {

    /**
     * This is set in onAttach, which runs before onCreateView wires the click listeners that use
     * it.
     */
    private lateinit var notificationListener: VPMNotificationListener
    private lateinit var vpmNotification: VPMNotification

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_notification, container, false)

        val notificationImageView: ImageView = view.findViewById(R.id.notificationImageView)
        val notificationTitleTextView: TextView = view.findViewById(R.id.notificationTitleTextView)
        val notificationDescTextView: TextView = view.findViewById(R.id.notificationDescTextView)

        val affirmActionButton: Button = view.findViewById(R.id.notificationAffirmButton)
        affirmActionButton.setOnClickListener {
            notificationListener.onPressAffirmAction(this)
        }

        val cancelActionButton: Button = view.findViewById(R.id.notificationCancelButton)
        cancelActionButton.setOnClickListener {
            notificationListener.onPressCancelAction(this)
        }

        // The upgrade texts are applied first, so a non-empty title or details value from the
        // notification overrides them. Empty strings keep whatever text is already there.
        arguments?.apply {
            vpmNotification = getParcelable(NOTIFICATION_FRAGMENT_KEY)!!
            if (vpmNotification.showUpgradeNotification) {
                notificationTitleTextView.text = getString(R.string.notification_upgrade_title)
                notificationDescTextView.text = getString(R.string.notification_upgrade_desc)
            }
            if (vpmNotification.title.isNotEmpty()) {
                notificationTitleTextView.text = vpmNotification.title
            }
            if (vpmNotification.details.isNotEmpty()) {
                notificationDescTextView.text = vpmNotification.details
            }
            if (vpmNotification.affirmActionTitle.isNotEmpty()) {
                affirmActionButton.text = vpmNotification.affirmActionTitle
            }
            if (vpmNotification.cancelActionTitle.isNotEmpty()) {
                cancelActionButton.text = vpmNotification.cancelActionTitle
            }
            if (vpmNotification.hideCancelAction) {
                // INVISIBLE keeps the cancel button's layout space, so the affirm button does not
                // shift position.
                cancelActionButton.visibility = View.INVISIBLE
            }
        }

        // onCreateDialog runs before onCreateView, so the dialog exists here. Taps outside the
        // dialog do not close it.
        dialog!!.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The no-title feature must be requested before the dialog's content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, attaching fails immediately.
        if (context is VPMNotificationListener) {
            this.notificationListener = context
        } else {
            throw ClassCastException(context.toString() + " must implement VPMNotificationListener.")
        }
    }

    companion object {
        /**
         * The only place that writes the key that onCreateView reads.
         */
        fun newInstance(vpmNotification: VPMNotification): NotificationFragment {
            val args = Bundle()
            args.putParcelable(NOTIFICATION_FRAGMENT_KEY, vpmNotification)
            val fragment = NotificationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
