@file:JvmName("OrientationKt")

package com.example.android_capture.facedetection.models

/**
 * Only 0, 90 and 180 match exactly; any other value, such as 360 or -90, becomes ANGLE_270.
 */
fun Int.convertToOrientation(): Orientation {
    return when (this) {
        0 -> Orientation.ANGLE_0
        90 -> Orientation.ANGLE_90
        180 -> Orientation.ANGLE_180
        else -> Orientation.ANGLE_270
    }
}
