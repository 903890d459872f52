package com.example.android_capture.callback

import android.animation.Animator

/**
 * An Animator.AnimatorListener whose callbacks all default to doing nothing, so an implementation
 * overrides only the ones it needs (RecordProgressFragment uses onAnimationEnd).
 */
interface CustomAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
