/*
 * Sizes a TextureView to the aspect ratio given to setAspectRatio, shrinking one side to fit the
 * space offered. The square flag is true by default and, when set, replaces that result with width
 * by width. Both setters request a layout, so onMeasure applies the rule again.
 */
package com.example.android_capture.helper

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class CameraView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    private var mRatioWidth = 0
    private var mRatioHeight = 0
    private var isSquareScreen = true


    fun setAspectRatio(width: Int, height:Int) {
        if(width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        mRatioWidth = width
        mRatioHeight = height
        requestLayout()
    }

    fun setIsSquareScreen(isSquareScreen: Boolean) {
        this.isSquareScreen = isSquareScreen
        requestLayout()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // A zero in either part means no ratio has been set yet, so the view takes the full
        // offered size.
        if(mRatioWidth == 0 || mRatioHeight == 0) {
            setMeasuredDimension(width, height)
        } else {
            // Uses integer math. With 1080x1920 offered and a 3:4 ratio, 1080 is below 1440, which
            // gives 1080x1440.
            if (width < height * mRatioWidth/ mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth)
            } else {
                setMeasuredDimension(height * mRatioWidth/ mRatioHeight, height)
            }
        }
        // Runs last, so it overrides any size based on the ratio.
        if (isSquareScreen) {
            setMeasuredDimension(width, width)
        }
    }
}
