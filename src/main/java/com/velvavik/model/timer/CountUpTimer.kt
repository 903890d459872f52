/*
 * Reports elapsed whole seconds once per second, and the full duration in seconds on finish.
 */
package com.velvavik.model.timer

import android.os.CountDownTimer

abstract class CountUpTimer protected constructor(private val duration: Long) : CountDownTimer(duration, INTERVAL_MS) {

    override fun onTick(millisUntilFinished: Long) {
        // With duration 5000 and 2990 ms left, (5000 - 2990) / 1000 gives 2.
        val second = ((this.duration - millisUntilFinished) / 1000).toInt()
        onTick(second)
    }

    override fun onFinish() {
        onTick((duration / 1000).toInt())
    }

    abstract fun onTick(second: Int)

    companion object {
        private const val INTERVAL_MS = 1000L
    }
}
