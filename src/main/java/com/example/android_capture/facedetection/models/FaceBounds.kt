/*
 * Pairs an integer id with an Android Rect bounding box.
 */
package com.example.android_capture.facedetection.models

import android.graphics.Rect

data class FaceBounds(
    val id: Int,
    val box: Rect
)
