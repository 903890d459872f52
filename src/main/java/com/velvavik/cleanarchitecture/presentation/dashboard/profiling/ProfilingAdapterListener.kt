/*
 * Receives the CTA tap from ProfilingAdapter together with the question whose selections hold the
 * user's choices.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling

import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain

interface ProfilingAdapterListener {
    fun onProfilingPrimaryCtaClick(profilingQuestion: ProfilingQuestionDomain)
}
