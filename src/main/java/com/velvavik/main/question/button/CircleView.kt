package com.velvavik.main.question.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Progress ring: a faint full circle under a white arc of `angle` degrees.
 */
class CircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint: Paint
    private val backgroundPaint: Paint
    private val rect: RectF
    private val px: Int
    var angle = 0f

    init {
        // px holds the truncated density; the sizes below use the exact density.
        val density = context.resources.displayMetrics.density
        px = density.toInt()

        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Style.STROKE
        paint.strokeWidth = 2 * density
        paint.color = Color.WHITE

        backgroundPaint = Paint()
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Style.STROKE
        backgroundPaint.strokeWidth = 2 * density
        backgroundPaint.color = Color.WHITE
        backgroundPaint.alpha = 10

        // This is the right and bottom edge, not a radius. With density 2 the arc's box spans 4 to 48,
        // a 44-pixel square.
        val radius = 2 * density + 22 * density
        rect = RectF(2 * density, 2 * density, radius, radius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(rect, 0f, 360f, false, backgroundPaint)
        // It starts at -90, so the arc begins at twelve o'clock and sweeps clockwise. An angle of
        // 360 closes it.
        canvas.drawArc(rect, CircleView.START_ANGLE_POINT.toFloat(), this.angle, false, paint)
    }

    companion object {
        private const val START_ANGLE_POINT = -90
    }
}
