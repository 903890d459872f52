/*
 * Maps a camera-facing flag to BACK (0) or FRONT (1): true gives BACK and false gives FRONT.
 */
package com.example.android_capture.facedetection.models

enum class Facing(val value: Int) {
    BACK(0),
    FRONT(1),
}

fun Boolean.convertToFacing(): Facing {
    return when (this) {
        true -> Facing.BACK
        false -> Facing.FRONT
    }
}
