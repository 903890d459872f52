/*
 * Names the four right-angle rotations of a frame.
 */
package com.example.android_capture.facedetection.models

enum class Orientation {
    ANGLE_0,
    ANGLE_90,
    ANGLE_180,
    ANGLE_270
}

/**
 * Only 0, 90 and 180 match exactly, so any other value, such as -90 or 45, becomes ANGLE_270.
 */
fun Int.convertToOrientation(): Orientation {
    return when (this) {
        0 -> Orientation.ANGLE_0
        90 -> Orientation.ANGLE_90
        180 -> Orientation.ANGLE_180
        else -> Orientation.ANGLE_270
    }
}
