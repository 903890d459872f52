package com.velvavik.cleanarchitecture.presentation.responses.responses

import android.content.Context
import com.velvavik.base.SpacingItemDecoration

/**
 * Spaces the response cards: an 8dp inset on both sides, 8dp between cards (two neighbouring
 * cards each give half of it) and 16dp before the first card and after the last.
 */
class ResponsesItemDecoration(context: Context) : SpacingItemDecoration(context, side = 8, row = 4, edge = 16)
