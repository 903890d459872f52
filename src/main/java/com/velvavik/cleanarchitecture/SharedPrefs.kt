package com.velvavik.cleanarchitecture

import android.content.Context

/**
 * Bound to the application context by SharedPrefModule. Nothing injects it yet, so it holds only
 * that context.
 */
class SharedPrefs(private val context: Context)
