/*
 * Shows the survey-complete screen from an inflated binding; tapping its single button closes the
 * hosting activity.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velvavik.base.BaseFragment
import com.velvavik.databinding.FragmentSurveyCompleteBinding

class SurveyCompleteFragment: BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentSurveyCompleteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSurveyCompleteBinding.inflate(inflater, container, false)
        binding.surveyCompleteButton.setOnClickListener(this)

        return binding.root
    }

    override fun onClick(p0: View?) {
        // This finishes the whole host activity rather than leaving this fragment. If the fragment
        // is detached, activity is null and the tap does nothing.
        activity?.finish()
    }
}
