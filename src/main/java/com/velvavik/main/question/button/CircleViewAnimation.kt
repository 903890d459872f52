/*
 * Animates a CircleView's arc sweep from the angle it had when the animation was built to a target
 * angle, interpolating linearly and requesting a layout each frame.
 */
package com.velvavik.main.question.button

import android.view.animation.Animation
import android.view.animation.Transformation

class CircleViewAnimation (private val circle: CircleView, newAngle: Int): Animation() {
    private val oldAngle: Float = circle.angle
    private val newAngle: Float = newAngle.toFloat()

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        val angle = oldAngle + (newAngle - oldAngle) * interpolatedTime

        circle.angle = angle
        circle.requestLayout()
    }
}
