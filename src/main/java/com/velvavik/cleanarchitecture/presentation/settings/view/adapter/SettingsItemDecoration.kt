package com.velvavik.cleanarchitecture.presentation.settings.view.adapter

import android.content.Context
import com.velvavik.base.SpacingItemDecoration

/**
 * Spaces the settings rows: a 16dp inset on both sides and a 4dp gap above and below each row,
 * with an 8dp margin before the first row and after the last.
 */
class SettingsItemDecoration(context: Context) : SpacingItemDecoration(context, side = 16, row = 4, edge = 8)
