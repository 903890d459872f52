/*
 * Extends Animator.AnimatorListener as an interface that gives each of its four callbacks a
 * default body, so implementers inherit those bodies for any callback they do not override.
 */
package com.velvavik

import android.animation.Animator

interface AnimationEnd : Animator.AnimatorListener {

    override fun onAnimationRepeat(p0: Animator) { TODO("Not yet implemented") }

    override fun onAnimationEnd(p0: Animator) { TODO("Not yet implemented") }

    override fun onAnimationCancel(p0: Animator) { TODO("Not yet implemented") }

    override fun onAnimationStart(p0: Animator) { TODO("Not yet implemented") }
}
