/*
 * Draws a ring progress indicator. A faint full circle serves as the track, and a solid white arc
 * starts at the top and sweeps clockwise by angle degrees. The angle is set from outside, for
 * example by CircleViewAnimation. Sizes scale with screen density.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draw circle using canvas.
 */
class CircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * The exact density, so a 1.5x screen uses 1.5 px per unit. Every size below is a multiple of
     * it.
     */
    private val width = context.resources.displayMetrics.density

    private val paint = Paint().apply {
        isAntiAlias = true
        this.style = Paint.Style.STROKE
        this.strokeWidth = (2 * width).toFloat()
        this.color = Color.WHITE
    }

    /**
     * Uses the same stroke as paint, but with alpha 10 out of 255, so the complete ring shows only
     * as a faint track.
     */
    private val backgroundPaint = Paint().apply {
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
        this.strokeWidth = (2 * width).toFloat()
        this.color = Color.WHITE
        this.alpha = 10
    }

    /**
     * The rect is inset by the stroke width so that the stroke stays inside the view. At density 2
     * it spans 4 to 48 px, which is a 44 px circle drawn with a 4 px stroke.
     */
    private val rect = RectF(
        (2 * width).toFloat(),
        (2 * width).toFloat(),
        (width * 22 + 2 * width).toFloat(),
        (width * 22 + 2 * width).toFloat()
    )
    /**
     * The sweep in degrees, clockwise from the top. A value of 360 closes the ring.
     */
    var angle = 0F

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(rect, 0F, 360F, false, backgroundPaint)
        canvas.drawArc(rect, START_ANGLE_POINT.toFloat(), angle, false, paint)
    }

    companion object {

        /**
         * Canvas angles start at 3 o'clock and grow clockwise, so -90 starts the arc at 12
         * o'clock.
         */
        private const val START_ANGLE_POINT = -90
    }
}
