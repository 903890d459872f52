/*
 * Shows the outcome of an email validation deep link. newInstance stores the outcome's ordinal in
 * the arguments, and onCreateView reads it back through ValidationSuccess.fromInt and fills the
 * title, description, image and buttons to match. Both buttons forward to the host, which onAttach
 * requires to implement DeepLinkEmailValidationListener.
 */
package com.velvavik.main.email.validation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.velvavik.R
import com.velvavik.base.BaseFragment
import com.velvavik.main.email.enums.ValidationSuccess
import com.velvavik.main.email.listener.DeepLinkEmailValidationListener
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController

class DeepLinkEmailValidationFragment : BaseFragment() {

    private lateinit var title: TextView
    private lateinit var desc: TextView
    private lateinit var imageView: ImageView
    private lateinit var action: Button
    private lateinit var cancel: Button

    /**
     * Starts as Unknown and is replaced from the arguments in onCreateView; the action button
     * reports whatever value it holds at that point.
     */
    private var validationSuccess: ValidationSuccess = ValidationSuccess.Unknown

    /**
     * Set in onAttach, which runs before onCreateView, so the click handlers can rely on it.
     */
    private lateinit var deepLinkEmailValidationListener: DeepLinkEmailValidationListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_deep_link_email_validation, container, false)

        imageView = view.findViewById(R.id.upload_complete_image_view)
        title = view.findViewById(R.id.deep_link_email_title_text_view)
        desc = view.findViewById(R.id.deep_link__email_desc_text_view)
        action = view.findViewById(R.id.deep_link_action_button)
        cancel = view.findViewById(R.id.deep_link_cancel_button)

        action.setOnClickListener {
            this.pressActionButton()
        }

        cancel.setOnClickListener {
            this.pressCancelButton()
        }

        // Without arguments the views keep their inflated state and validationSuccess stays
        // Unknown.
        arguments?.let {
            // An unmatched code falls back to Unknown instead of null.
            validationSuccess = ValidationSuccess.fromInt(it.getInt(DEEP_LINK_EMAIL_KEY)) ?: ValidationSuccess.Unknown
            this.setupViewForValidation(validationSuccess)
        }

        return view
    }

    private fun setupViewForValidation(validationSuccess: ValidationSuccess) {
        when (validationSuccess) {
            // Only the title and description change here; the image, button texts and visibility
            // keep their inflated values.
            ValidationSuccess.Unknown -> {
                title.text = "Loading"
                desc.text = ""
            }
            ValidationSuccess.Success -> {

                imageView.setImageResource(R.drawable.success_icon)
                title.text = "Email verified!"
                desc.text = "Start earning and record your first video"
                action.text = "Answer a question"
                cancel.text = "Explore"

                // The action button is made visible only when a session user exists and has at
                // least one stored question; otherwise its visibility is left unchanged.
                val user = SessionController.sharedController().user
                user?.let {
                    if (DatabaseController.sharedController().getAllQuestionsForUser(user).size > 0) {
                        action.visibility = View.VISIBLE
                    }
                }
            }
            ValidationSuccess.Failed -> {
                imageView.setImageResource(R.drawable.failed_icon)
                title.text = "Invalid link!"
                desc.text = "The link you are trying to access has expired! Tap Resend link to get a new link"
                action.text = "Resend link"
                cancel.text = "Done/Do it later"
                action.visibility = View.VISIBLE
            }
        }
    }

    private fun pressActionButton() {
        deepLinkEmailValidationListener.didPressActionButton(validationSuccess)
    }

    private fun pressCancelButton() {
        deepLinkEmailValidationListener.didPressCancelButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time with
        // ClassCastException.
        if (context is DeepLinkEmailValidationListener) {
            deepLinkEmailValidationListener = context
        } else {
            throw ClassCastException("$context must implement DeepLinkEmailValidationListener.")
        }
    }

    companion object {

        val DEEP_LINK_EMAIL_RESULT_CODE = 1000

        private const val DEEP_LINK_EMAIL_KEY = "DEEP_LINK_EMAIL_KEY"

        fun newInstance(validationSuccess: ValidationSuccess): DeepLinkEmailValidationFragment {
            val bundle = Bundle()
            // This writes the ordinal, but fromInt matches on value. The two agree only because
            // each constant's ordinal equals its value (0, 1, 2), so reordering the constants or
            // changing their values breaks the round trip.
            bundle.putInt(DEEP_LINK_EMAIL_KEY, validationSuccess.ordinal)
            val fragment = DeepLinkEmailValidationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
