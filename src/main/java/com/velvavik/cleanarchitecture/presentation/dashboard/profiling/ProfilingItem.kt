/*
 * Pairs a row's view type with the answer selection it shows. The type constants double as
 * RecyclerView view types, and only radio and checkbox rows carry a selection.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling

import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswerSelectionDomain

class ProfilingItem(var type: Int, var profilingAnswerSelectionDomain: ProfilingAnswerSelectionDomain? = null) {
    companion object {
        const val TYPE_TEXT_TITLE = 0;
        const val TYPE_TEXT_BODY = 1;
        const val TYPE_RADIO = 2;
        const val TYPE_CHECKBOX = 3;
        const val TYPE_CTA = 4;
    }
}
