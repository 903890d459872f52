/*
 * Animates a CircleView's sweep angle linearly from its current value to a target angle.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.button

import android.view.animation.Animation
import android.view.animation.Transformation

class CircleViewAnimation(private val circle: CircleView, newAngle: Int) : Animation() {

    private val oldAngle = circle.angle
    private val newAngle: Float = newAngle.toFloat()

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        val angle = oldAngle + (newAngle - oldAngle) * interpolatedTime
        circle.angle = angle
        circle.requestLayout()
    }
}
